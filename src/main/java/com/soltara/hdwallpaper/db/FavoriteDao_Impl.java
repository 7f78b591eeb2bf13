package com.soltara.hdwallpaper.db;

import android.database.Cursor;

import androidx.j.a.h;
import androidx.room.ae;
import androidx.room.ah;
import androidx.room.i;
import androidx.room.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs its adapter after database.f(). h() is reached only if the adapter returns
 * normally, and g() always runs from finally.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
    private final ae database;
    private final j<ItemFavorite> insertionAdapter;
    private final i<ItemFavorite> deletionAdapter;
    private final i<ItemFavorite> updateAdapter;

    public FavoriteDao_Impl (ae room) {
        this.database = room;
        this.insertionAdapter = new j(room) {
            @Override
            public final String a () {
                // Because of OR ABORT, inserting an existing idImage fails and leaves the stored
                // row unchanged.
                return "INSERT OR ABORT INTO `favorite` (`idImage`,`urlImage`,`urlPreview`,`widthImage`,`heightImage`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void a (h statement, Object entity) {
                ItemFavorite itemFavorite = (ItemFavorite) entity;
                // Bind indexes are 1-based and follow the column list above. A null field uses the
                // one-argument a(index) form instead of passing null.
                statement.a(1, itemFavorite.idImage);
                if (itemFavorite.urlImage == null) {
                    statement.a(2);
                } else {
                    statement.a(2, itemFavorite.urlImage);
                }
                if (itemFavorite.urlPreview == null) {
                    statement.a(3);
                } else {
                    statement.a(3, itemFavorite.urlPreview);
                }
                if (itemFavorite.widthImage == null) {
                    statement.a(4);
                } else {
                    statement.a(4, itemFavorite.widthImage);
                }
                if (itemFavorite.heightImage == null) {
                    statement.a(5);
                } else {
                    statement.a(5, itemFavorite.heightImage);
                }
            }
        };
        this.deletionAdapter = new i(room) {
            @Override
            public final String a () {
                // Rows are matched on idImage alone, so the other fields of the passed item are
                // ignored.
                return "DELETE FROM `favorite` WHERE `idImage` = ?";
            }

            @Override
            public final void a (h statement, Object entity) {
                statement.a(1, ((ItemFavorite) entity).idImage);
            }
        };
        this.updateAdapter = new i(room) {
            @Override
            public final String a () {
                // idImage is bound twice: position 1 sets the value and position 6 selects the
                // row. Both come from the same field, so an update never moves a row to a new key.
                return "UPDATE OR ABORT `favorite` SET `idImage` = ?,`urlImage` = ?,`urlPreview` = ?,`widthImage` = ?,`heightImage` = ? WHERE `idImage` = ?";
            }

            @Override
            public final void a (h statement, Object entity) {
                ItemFavorite itemFavorite = (ItemFavorite) entity;
                statement.a(1, itemFavorite.idImage);
                if (itemFavorite.urlImage == null) {
                    statement.a(2);
                } else {
                    statement.a(2, itemFavorite.urlImage);
                }
                if (itemFavorite.urlPreview == null) {
                    statement.a(3);
                } else {
                    statement.a(3, itemFavorite.urlPreview);
                }
                if (itemFavorite.widthImage == null) {
                    statement.a(4);
                } else {
                    statement.a(4, itemFavorite.widthImage);
                }
                if (itemFavorite.heightImage == null) {
                    statement.a(5);
                } else {
                    statement.a(5, itemFavorite.heightImage);
                }
                statement.a(6, itemFavorite.idImage);
            }
        };
    }

    @Override
    public final void insert (ItemFavorite... favoriteArr) {
        this.database.e();
        this.database.f();
        try {
            // All items in the array go through one adapter call. If any item throws, h() is
            // skipped.
            this.insertionAdapter.a(favoriteArr);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public final void delete (ItemFavorite... favoriteArr) {
        this.database.e();
        this.database.f();
        try {
            this.deletionAdapter.a(favoriteArr);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public final void update (ItemFavorite... favoriteArr) {
        this.database.e();
        this.database.f();
        try {
            this.updateAdapter.a(favoriteArr);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public final List<ItemFavorite> getAll () {
        ah query = ah.a("SELECT * FROM favorite", 0);
        this.database.e();
        Cursor cursor = androidx.room.c.c_2.a(this.database, query, false);
        try {
            // Columns are found by name, so reading does not depend on the table's column order.
            int idImageIndex = androidx.room.c.b_2.a(cursor, "idImage");
            int urlImageIndex = androidx.room.c.b_2.a(cursor, "urlImage");
            int urlPreviewIndex = androidx.room.c.b_2.a(cursor, "urlPreview");
            int widthImageIndex = androidx.room.c.b_2.a(cursor, "widthImage");
            int heightImageIndex = androidx.room.c.b_2.a(cursor, "heightImage");
            // The list is sized from the cursor count. An empty table yields an empty list, never
            // null.
            ArrayList<ItemFavorite> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // This is a positional call, so it must follow ItemFavorite's constructor
                // parameter order.
                arrayList.add(new ItemFavorite(cursor.getInt(idImageIndex), cursor.getString(urlImageIndex), cursor.getString(urlPreviewIndex), cursor.getString(widthImageIndex), cursor.getString(heightImageIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and query.a() runs even when reading a row throws.
            cursor.close();
            query.a();
        }
    }
}
