package com.soltara.hdwallpaper.db;

import androidx.room.ag;
import androidx.room.c.h;
import androidx.room.u;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppItemLiveDatabase_Impl extends AppItemLiveDatabase {

    private volatile ImageLiveDao imageLiveDao;

    @Override
    public final androidx.j.a.d b (androidx.room.d configuration) {
        // The first hash after the callback equals the one written into room_master_table below.
        // Change both literals together when the schema changes.
        final ag open = new ag(configuration, new ag.a_2() {
            @Override
            public final void b (androidx.j.a.c_2 supportSQLiteDatabase) {
                // id is a required TEXT primary key. catname and editorchoice may be NULL.
                supportSQLiteDatabase.c(
                        "CREATE TABLE IF NOT EXISTS `imagelive` (`id` TEXT NOT NULL, `catname` TEXT, `editorchoice` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.c(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single hash row however often
                // this runs.
                supportSQLiteDatabase.c(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fca10c00adb64b55569dbe455ea0ee2c')");
            }

            @Override
            public final void a (androidx.j.a.c_2 supportSQLiteDatabase) {
                // Drops the imagelive table along with all of its rows.
                supportSQLiteDatabase.c("DROP TABLE IF EXISTS `imagelive`");
                if (AppItemLiveDatabase_Impl.this.h_3 != null) {
                    int size = AppItemLiveDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void a () {
                if (AppItemLiveDatabase_Impl.this.h_3 != null) {
                    int size = AppItemLiveDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void c (androidx.j.a.c_2 supportSQLiteDatabase) {
                AppItemLiveDatabase_Impl.this.b = supportSQLiteDatabase;
                AppItemLiveDatabase_Impl.this.a(supportSQLiteDatabase);
                if (AppItemLiveDatabase_Impl.this.h_3 != null) {
                    int size = AppItemLiveDatabase_Impl.this.h_3.size();
                    for (int i = 0; i < size; i++) {
                        AppItemLiveDatabase_Impl.this.h_3.get(i);
                    }
                }
            }

            @Override
            public final void e (androidx.j.a.c_2 supportSQLiteDatabase) {
                androidx.room.c.c_2.a(supportSQLiteDatabase);
            }

            @Override
            public final ag.b_2 d (androidx.j.a.c_2 supportSQLiteDatabase) {
                // Mirrors the CREATE statement: id is required with key position 1, and catname
                // and editorchoice are nullable with position 0.
                HashMap<String, h.a_2> hashMap = new HashMap<>(3);
                hashMap.put("id", new h.a_2("id", "TEXT", true, 1, null, 1));
                hashMap.put("catname", new h.a_2("catname", "TEXT", false, 0, null, 1));
                hashMap.put("editorchoice", new h.a_2("editorchoice", "TEXT", false, 0, null, 1));
                h expected = new h("imagelive", hashMap, new HashSet(0), new HashSet(0));
                h read = h.a(supportSQLiteDatabase, "imagelive");
                // On a mismatch, this returns false and puts both the expected and the found
                // descriptions in the message.
                if (expected.equals(read)) {
                    return new ag.b_2(true, null);
                }
                return new ag.b_2(false, "imagelive(com.soltara.hdwallpaper.model.ItemImageLive).\n Expected:\n" + expected + "\n" + " Found:\n" + read);
            }

            @Override
            public final void b () {
            }
        }, "fca10c00adb64b55569dbe455ea0ee2c", "0f41162190111e49211c62af7307b944");
        androidx.j.a.d.b_2.a_2 builder = androidx.j.a.d.b_2.a(configuration.b);
        builder.b = configuration.c;
        builder.c = open;
        return configuration.a.a(builder.a());
    }

    @Override
    public final u a () {
        return new u(this, new HashMap(0), new HashMap(0), "imagelive");
    }

    @Override
    public final void b () {
        // The checkpoint and VACUUM are in finally, so they still run if the delete throws.
        super.d();
        androidx.j.a.c_2 db = e.b();
        try {
            super.f();
            db.c("DELETE FROM `imagelive`");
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
     * Double-checked lazy creation. The volatile read avoids locking once the DAO exists, and the
     * inner null check stops two threads from each creating an ImageLiveDaoImpl.
     */
    @Override
    public final ImageLiveDao imageLiveDao () {
        ImageLiveDao imageLiveDao2;
        if (this.imageLiveDao != null) {
            return this.imageLiveDao;
        }
        synchronized (this) {
            if (this.imageLiveDao == null) {
                this.imageLiveDao = new ImageLiveDaoImpl(this);
            }
            imageLiveDao2 = this.imageLiveDao;
        }
        return imageLiveDao2;
    }
}
