package com.soltara.hdwallpaper.db;

import androidx.room.as;
import androidx.room.f;
import androidx.room.s;
import androidx.room.z;

import java.util.List;

@androidx.room.b_2
public interface FavoriteDao {
    @s
    void insert(ItemFavorite... favoriteArr ) ;

    @f
    void delete(ItemFavorite... favoriteArr ) ;

    @as
    void update(ItemFavorite... favoriteArr ) ;

    @z(a = "SELECT * FROM favorite")
    List<ItemFavorite> getAll ();
}
