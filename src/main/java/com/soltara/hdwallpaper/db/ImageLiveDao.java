/*
 * Room DAO for LiveWallpaper rows of the imagelive table: a one-row delete, varargs insert and
 * update, and a query for every row.
 */
package com.soltara.hdwallpaper.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.soltara.hdwallpaper.model.LiveWallpaper;

import java.util.List;

@androidx.room.Dao
public interface ImageLiveDao {
    @Delete
    void delete(LiveWallpaper liveWallpaper) ;

    @Insert
    void insertAll(LiveWallpaper... liveWallpapers);

    @Update
    void update(LiveWallpaper... liveWallpapers);

    @Query(value = "SELECT * FROM imagelive")
    List<LiveWallpaper> getAll ();
}
