/*
 * Room DAO for the favorite table: varargs insert, delete and update of ItemFavorite rows, plus a
 * query that returns every row.
 */
package com.soltara.hdwallpaper.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@androidx.room.Dao
public interface FavoriteDao {
    @Insert
    void insert(ItemFavorite... favorites ) ;

    @Delete
    void delete(ItemFavorite... favorites ) ;

    @Update
    void update(ItemFavorite... favorites ) ;

    @Query(value = "SELECT * FROM favorite")
    List<ItemFavorite> getAll ();
}
