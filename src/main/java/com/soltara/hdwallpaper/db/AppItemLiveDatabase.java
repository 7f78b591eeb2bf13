/*
 * Room database at schema version 1 holding LiveWallpaper entities, reached through
 * imageLiveDao().
 */
package com.soltara.hdwallpaper.db;

import androidx.room.RoomDatabase;

import com.soltara.hdwallpaper.model.LiveWallpaper;

@androidx.room.Database(entities = LiveWallpaper.class, version = 1, exportSchema = false)
public abstract class AppItemLiveDatabase extends RoomDatabase {
    public abstract ImageLiveDao imageLiveDao ();
}
