package com.soltara.hdwallpaper.db;

import androidx.room.as;
import androidx.room.f;
import androidx.room.s;
import androidx.room.z;

import com.soltara.hdwallpaper.model.LiveWallpaper;

import java.util.List;

@androidx.room.b_2
public interface ImageLiveDao {
    @f
    void delete(LiveWallpaper liveWallpaper) ;

    @s
    void insertAll(LiveWallpaper... liveWallpaperArr);

    @as
    void update(LiveWallpaper... liveWallpaperArr);

    @z(a = "SELECT * FROM imagelive")
    List<LiveWallpaper> getAll ();
}
