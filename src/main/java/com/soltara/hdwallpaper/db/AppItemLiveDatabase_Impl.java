/*
 * Concrete Room database behind AppItemLiveDatabase, built around one table, imagelive.
 * createOpenHelper hands Room a delegate that creates the table, drops it, checks its live layout
 * against the expected columns, and records the open connection. createInvalidationTracker watches
 * imagelive for changes. clearAllTables deletes every row and then compacts the file. imageLiveDao
 * lazily builds a single ImageLiveDaoImpl shared by all callers.
 */
package com.soltara.hdwallpaper.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppItemLiveDatabase_Impl extends AppItemLiveDatabase {

    /**
     * Volatile so the unlocked read in imageLiveDao sees a fully constructed DAO.
     */
    private volatile ImageLiveDao imageLiveDao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper (androidx.room.DatabaseConfiguration configuration) {
        // Version 1 here matches the @Database annotation. The first hash string is the same value
        // createAllTables writes into room_master_table.
        final RoomOpenHelper open = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is a TEXT primary key declared NOT NULL, so two rows cannot share one id
                // string; catname and editorchoice are nullable TEXT.
                supportSQLiteDatabase.execSQL(
                        "CREATE TABLE IF NOT EXISTS `imagelive` (`id` TEXT NOT NULL, `catname` TEXT, `editorchoice` TEXT, PRIMARY KEY(`id`))");
                // Row 42 of room_master_table holds the identity hash that Room checks on later
                // opens.
                supportSQLiteDatabase.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fca10c00adb64b55569dbe455ea0ee2c')");
            }

            @Override
            public final void dropAllTables (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only imagelive; room_master_table is left in place.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `imagelive`");
                if (AppItemLiveDatabase_Impl.this.mCallbacks != null) {
                    int size = AppItemLiveDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onCreate (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppItemLiveDatabase_Impl.this.mCallbacks != null) {
                    int size = AppItemLiveDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onOpen (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the open handle, then starts the invalidation tracker on that same
                // connection.
                AppItemLiveDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppItemLiveDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppItemLiveDatabase_Impl.this.mCallbacks != null) {
                    int size = AppItemLiveDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.mCallbacks.get(i);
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
                // Capacity 3 matches the three columns. Column arguments are name, type, notNull,
                // primary-key position, default and createdFrom; only id is NOT NULL and at key
                // position 1.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("catname", new TableInfo.Column("catname", "TEXT", false, 0, null, 1));
                hashMap.put("editorchoice", new TableInfo.Column("editorchoice", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so both sets are empty.
                TableInfo expected = new TableInfo("imagelive", hashMap, new HashSet(0), new HashSet(0));
                // Reads the real layout of imagelive; any column difference makes equals return
                // false and the open fails validation.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "imagelive");
                if (expected.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message lists the expected and found layouts.
                return new RoomOpenHelper.ValidationResult(false, "imagelive(com.soltara.hdwallpaper.model.ItemImageLive).\n Expected:\n" + expected + "\n" + " Found:\n" + read);
            }

            @Override
            public final void onPostMigrate (androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, "fca10c00adb64b55569dbe455ea0ee2c", "0f41162190111e49211c62af7307b944");
        // Passes the configured database name and the RoomOpenHelper callback to the configured
        // factory, which builds the real helper.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(open);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker () {
        // imagelive is the only tracked table; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "imagelive");
    }

    @Override
    public final void clearAllTables () {
        // Throws if run on the main thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the deletion back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `imagelive`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the WAL fully and closes the result cursor. VACUUM runs only when no
            // enclosing transaction remains, because SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final ImageLiveDao imageLiveDao () {
        ImageLiveDao dao;
        // Returns the cached DAO without locking. Otherwise the check is repeated under the lock,
        // so only one ImageLiveDaoImpl is ever stored.
        if (this.imageLiveDao != null) {
            return this.imageLiveDao;
        }
        synchronized (this) {
            if (this.imageLiveDao == null) {
                this.imageLiveDao = new ImageLiveDaoImpl(this);
            }
            dao = this.imageLiveDao;
        }
        return dao;
    }
}
