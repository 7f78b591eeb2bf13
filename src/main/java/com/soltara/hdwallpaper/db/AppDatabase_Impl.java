package com.soltara.hdwallpaper.db;

import androidx.room.ag;
import androidx.room.c.h;
import androidx.room.u;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {

    private volatile FavoriteDao favoriteDao;

    @Override
    public final androidx.j.a.d b (androidx.room.d configuration) {
        // The first hash after the callback equals the one written into room_master_table below.
        // Keep both literals identical whenever the schema changes.
        final ag open = new ag(configuration, new ag.a_2() {
            @Override
            public final void b (androidx.j.a.c_2 supportSQLiteDatabase) {
                // idImage is the only NOT NULL column and the sole primary key. URLs and sizes may
                // be NULL.
                supportSQLiteDatabase.c(
                        "CREATE TABLE IF NOT EXISTS `favorite` (`idImage` INTEGER NOT NULL, `urlImage` TEXT, `urlPreview` TEXT, `widthImage` TEXT, `heightImage` TEXT, PRIMARY KEY(`idImage`))");
                supportSQLiteDatabase.c(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Uses a fixed id of 42 with INSERT OR REPLACE, so re-running this leaves one hash
                // row, never a second.
                supportSQLiteDatabase.c(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52ef3069256ffeb7fdf717ff704dcf9a')");
            }

            @Override
            public final void a (androidx.j.a.c_2 supportSQLiteDatabase) {
                // Drops the favorite table, which discards every stored favorite.
                supportSQLiteDatabase.c("DROP TABLE IF EXISTS `favorite`");
                if (AppDatabase_Impl.this.h_3 != null) {
                    int size = AppDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void a () {
                if (AppDatabase_Impl.this.h_3 != null) {
                    int size = AppDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void c (androidx.j.a.c_2 supportSQLiteDatabase) {
                AppDatabase_Impl.this.b = supportSQLiteDatabase;
                AppDatabase_Impl.this.a(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.h_3 != null) {
                    int size = AppDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void e (androidx.j.a.c_2 supportSQLiteDatabase) {
                androidx.room.c.c_2.a(supportSQLiteDatabase);
            }

            @Override
            public final ag.b_2 d (androidx.j.a.c_2 supportSQLiteDatabase) {
                // Mirrors the CREATE statement: idImage is required with key position 1, and the
                // four TEXT columns are nullable with position 0.
                HashMap<String, h.a_2> hashMap = new HashMap<>(5);
                hashMap.put("idImage", new h.a_2("idImage", "INTEGER", true, 1, null, 1));
                hashMap.put("urlImage", new h.a_2("urlImage", "TEXT", false, 0, null, 1));
                hashMap.put("urlPreview", new h.a_2("urlPreview", "TEXT", false, 0, null, 1));
                hashMap.put("widthImage", new h.a_2("widthImage", "TEXT", false, 0, null, 1));
                hashMap.put("heightImage", new h.a_2("heightImage", "TEXT", false, 0, null, 1));
                h expected = new h("favorite", hashMap, new HashSet(0), new HashSet(0));
                h read = h.a(supportSQLiteDatabase, "favorite");
                // On a mismatch, this returns false with both the expected and the found
                // descriptions in the message for diagnosis.
                if (expected.equals(read)) {
                    return new ag.b_2(true, null);
                }
                return new ag.b_2(false, "favorite(com.soltara.hdwallpaper.db.ItemFavorite).\n Expected:\n" + expected + "\n" + " Found:\n" + read);
            }

            @Override
            public final void b () {
            }
        }, "52ef3069256ffeb7fdf717ff704dcf9a", "8b3de42a248f1b37eb55ba2159f0817b");
        androidx.j.a.d.b_2.a_2 builder = androidx.j.a.d.b_2.a(configuration.b);
        builder.b = configuration.c;
        builder.c = open;
        return configuration.a.a(builder.a());
    }

    @Override
    public final u a () {
        return new u(this, new HashMap(0), new HashMap(0), "favorite");
    }

    @Override
    public final void b () {
        // The checkpoint and VACUUM sit in finally, so they run even when the delete throws.
        super.d();
        androidx.j.a.c_2 db = this.e.b();
        try {
            super.f();
            db.c("DELETE FROM `favorite`");
            super.h();
        } finally {
            super.g();
            db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.e()) {
                db.c("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation. The volatile field lets the fast path skip the lock, and the
     * second null check inside the lock stops two threads from each building a FavoriteDao_Impl.
     */
    @Override
    public final FavoriteDao favoriteDao () {
        FavoriteDao favoriteDao2;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoriteDao_Impl(this);
            }
            favoriteDao2 = this.favoriteDao;
        }
        return favoriteDao2;
    }
}
