/*
 * Concrete Room database behind AppDatabase. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, validates and opens the favorite table. createInvalidationTracker registers that table
 * for change tracking, and favoriteDao hands out one lazily built FavoriteDao_Impl. Room calls
 * createAllTables for a new file and onValidateSchema to compare the real table with the entity.
 * onOpen then stores the database handle that later transactions use, and clearAllTables empties
 * the table through the same open helper.
 */
package com.soltara.hdwallpaper.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built DAO.
     */
    private volatile FavoriteDao favoriteDao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper (androidx.room.DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1, matching the @Database version. The first string
        // after the delegate equals the hash createAllTables stores; the second is a further hash
        // Room also accepts.
        final RoomOpenHelper open = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // idImage is the INTEGER primary key; the other four columns are nullable TEXT, so
                // width and height are stored as strings.
                supportSQLiteDatabase.execSQL(
                        "CREATE TABLE IF NOT EXISTS `favorite` (`idImage` INTEGER NOT NULL, `urlImage` TEXT, `urlPreview` TEXT, `widthImage` TEXT, `heightImage` TEXT, PRIMARY KEY(`idImage`))");
                // room_master_table keeps the identity hash in row 42, which Room compares with
                // the hash given to RoomOpenHelper on later opens.
                supportSQLiteDatabase.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52ef3069256ffeb7fdf717ff704dcf9a')");
            }

            @Override
            public final void dropAllTables (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only the favorite table, not room_master_table.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `favorite`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onCreate (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onOpen (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored before the invalidation tracker is initialized on this same
                // connection.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onPreMigrate (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops Room's FTS content-sync triggers before a migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom):
                // idImage is NOT NULL at key position 1, while the rest are nullable at position 0
                // with no default.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                hashMap.put("idImage", new TableInfo.Column("idImage", "INTEGER", true, 1, null, 1));
                hashMap.put("urlImage", new TableInfo.Column("urlImage", "TEXT", false, 0, null, 1));
                hashMap.put("urlPreview", new TableInfo.Column("urlPreview", "TEXT", false, 0, null, 1));
                hashMap.put("widthImage", new TableInfo.Column("widthImage", "TEXT", false, 0, null, 1));
                hashMap.put("heightImage", new TableInfo.Column("heightImage", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so both sets are empty.
                TableInfo expected = new TableInfo("favorite", hashMap, new HashSet(0), new HashSet(0));
                // Reads the live column layout of favorite; any difference in a column's name,
                // type, nullability or key position makes equals fail.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "favorite");
                if (expected.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure text prints the expected and found schemas one after the other for
                // the error Room reports.
                return new RoomOpenHelper.ValidationResult(false, "favorite(com.soltara.hdwallpaper.db.ItemFavorite).\n Expected:\n" + expected + "\n" + " Found:\n" + read);
            }

            @Override
            public final void onPostMigrate (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, "52ef3069256ffeb7fdf717ff704dcf9a", "8b3de42a248f1b37eb55ba2159f0817b");
        // Registers the RoomOpenHelper as the SQLite callback under the configured name, then lets
        // the configured factory build the real open helper.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(open);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker () {
        // Only favorite is tracked; the two empty maps mean no shadow tables and no view-to-table
        // mappings.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "favorite");
    }

    @Override
    public final void clearAllTables () {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in one transaction; if it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs and its cursor is closed.
            // VACUUM then follows only when no outer transaction is open, since SQLite refuses
            // VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final FavoriteDao favoriteDao () {
        FavoriteDao dao;
        // Lock-free fast path once the DAO exists; the second null check inside the lock stops two
        // threads from each building one.
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoriteDao_Impl(this);
            }
            dao = this.favoriteDao;
        }
        return dao;
    }
}
