/*
 * Implements FavoriteDao on the favorite table. Each write pairs with a Room adapter that supplies
 * its SQL and binds an ItemFavorite's fields, and query rows are mapped back into ItemFavorite
 * objects. The constructor builds the three adapters once from the given RoomDatabase, and insert,
 * delete and update share one transaction pattern. getAll reads through a pooled RoomSQLiteQuery
 * and builds a fresh list on every call.
 */
package com.soltara.hdwallpaper.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs its adapter after beginTransaction(). setTransactionSuccessful() is reached only if the adapter returns
 * normally, and endTransaction() always runs from finally.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
    /**
     * Supplies the transactions and queries used by every method here.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused; each adapter gives its SQL through createQuery and fills the
     * placeholders in bind.
     */
    private final EntityInsertionAdapter<ItemFavorite> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ItemFavorite> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<ItemFavorite> updateAdapter;

    public FavoriteDao_Impl (RoomDatabase room) {
        this.database = room;
        this.insertionAdapter = new EntityInsertionAdapter(room) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a duplicate idImage fail the statement with a constraint error.
                // That error throws out of insert, so rows already inserted in the same call roll
                // back.
                return "INSERT OR ABORT INTO `favorite` (`idImage`,`urlImage`,`urlPreview`,`widthImage`,`heightImage`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ItemFavorite itemFavorite = (ItemFavorite) entity;
                // Bind indexes are 1-based and follow the column list above. A null field uses the
                // one-argument bindNull(index) form instead of passing null.
                statement.bindLong(1, itemFavorite.idImage);
                if (itemFavorite.urlImage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemFavorite.urlImage);
                }
                if (itemFavorite.urlPreview == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, itemFavorite.urlPreview);
                }
                if (itemFavorite.widthImage == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itemFavorite.widthImage);
                }
                if (itemFavorite.heightImage == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, itemFavorite.heightImage);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(room) {
            @Override
            public final String createQuery() {
                // Rows are matched by idImage alone; the other fields of the passed item play no
                // part.
                return "DELETE FROM `favorite` WHERE `idImage` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                statement.bindLong(1, ((ItemFavorite) entity).idImage);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(room) {
            @Override
            public final String createQuery() {
                // Six placeholders: five SET values plus the WHERE key. For example,
                // ItemFavorite(7, "a", null, "1080", "1920") binds 7, "a", NULL, "1080", "1920",
                // 7, so the row with idImage 7 is rewritten in place.
                return "UPDATE OR ABORT `favorite` SET `idImage` = ?,`urlImage` = ?,`urlPreview` = ?,`widthImage` = ?,`heightImage` = ? WHERE `idImage` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ItemFavorite itemFavorite = (ItemFavorite) entity;
                statement.bindLong(1, itemFavorite.idImage);
                if (itemFavorite.urlImage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemFavorite.urlImage);
                }
                if (itemFavorite.urlPreview == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, itemFavorite.urlPreview);
                }
                if (itemFavorite.widthImage == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itemFavorite.widthImage);
                }
                if (itemFavorite.heightImage == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, itemFavorite.heightImage);
                }
                // The WHERE key reuses idImage from the same object, so SET `idImage` writes back
                // the value it matched on and an update never moves a row to a new key.
                statement.bindLong(6, itemFavorite.idImage);
            }
        };
    }

    @Override
    public final void insert (ItemFavorite... favorites) {
        // Throws if called while a suspending transaction is active on this database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All items in the array go through one adapter call. If any item throws, setTransactionSuccessful() is
            // skipped.
            this.insertionAdapter.insert(favorites);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete (ItemFavorite... favorites) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per item and sums the affected rows. That count
            // is discarded, so an item with no matching row deletes nothing and raises no error.
            this.deletionAdapter.handleMultiple(favorites);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update (ItemFavorite... favorites) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An item whose idImage has no row changes nothing and raises no error, and the
            // affected-row count is discarded.
            this.updateAdapter.handleMultiple(favorites);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<ItemFavorite> getAll () {
        // The query has zero bind arguments, and the pooled object goes back to the pool in
        // finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
        try {
            // Indexes are looked up by name once, before the loop, so the table's column order
            // does not matter; a missing column throws.
            int idImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idImage");
            int urlImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            int urlPreviewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "urlPreview");
            int widthImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "widthImage");
            int heightImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "heightImage");
            // Sized from the row count; an empty table gives an empty list, never null.
            ArrayList<ItemFavorite> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // getString returns null for NULL TEXT columns, so absent URLs or sizes stay null
                // on the entity. The arguments follow the constructor's parameter order.
                arrayList.add(new ItemFavorite(cursor.getInt(idImageIndex), cursor.getString(urlImageIndex), cursor.getString(urlPreviewIndex), cursor.getString(widthImageIndex), cursor.getString(heightImageIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and query.release() runs even when reading a row throws.
            cursor.close();
            query.release();
        }
    }
}
