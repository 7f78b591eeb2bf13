package com.soltara.hdwallpaper.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@androidx.room.Dao
public interface FavoriteDao {
    @Insert
    void insert(ItemFavorite... favoriteArr ) ;

    @Delete
    void delete(ItemFavorite... favoriteArr ) ;

    @Update
    void update(ItemFavorite... favoriteArr ) ;

    @Query(value = "SELECT * FROM favorite")
    List<ItemFavorite> getAll ();
}
