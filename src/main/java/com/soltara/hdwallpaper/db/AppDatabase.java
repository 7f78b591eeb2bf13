/*
 * Room database at schema version 1 with the single ItemFavorite entity, reached through
 * favoriteDao().
 */
package com.soltara.hdwallpaper.db;

import androidx.room.RoomDatabase;

@androidx.room.Database(entities = ItemFavorite.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao ();
}
