package com.soltara.hdwallpaper.db;

import androidx.room.ae;

import com.soltara.hdwallpaper.model.LiveWallpaper;

@androidx.room.c_2(a = LiveWallpaper.class, c = 1, d = false)
public abstract class AppItemLiveDatabase extends ae {
    public abstract ImageLiveDao imageLiveDao ();
}
