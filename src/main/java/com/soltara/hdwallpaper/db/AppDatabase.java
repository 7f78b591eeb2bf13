package com.soltara.hdwallpaper.db;

import androidx.room.ae;

@androidx.room.c_2(a = ItemFavorite.class, c = 1, d = false)
public abstract class AppDatabase extends ae {
    public abstract FavoriteDao favoriteDao ();
}
