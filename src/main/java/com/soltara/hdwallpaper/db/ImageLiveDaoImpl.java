/*
 * Stores and reads LiveWallpaper rows in the `imagelive` table, which has three text columns,
 * through Room. The constructor builds three prepared-statement adapters on the shared
 * RoomDatabase: one to insert, one to delete and one to update. Each write method runs a single
 * adapter call inside its own transaction, so a batch is kept whole or rolled back whole. getAll
 * reads every row through a cursor and copies each column into a new object.
 */
package com.soltara.hdwallpaper.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltara.hdwallpaper.model.LiveWallpaper;

import java.util.ArrayList;
import java.util.List;

public final class ImageLiveDaoImpl implements ImageLiveDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveWallpaper> __insertionAdapterOfLiveWallpaper;

  private final EntityDeletionOrUpdateAdapter<LiveWallpaper> __deletionAdapterOfLiveWallpaper;

  private final EntityDeletionOrUpdateAdapter<LiveWallpaper> __updateAdapterOfLiveWallpaper;

  public ImageLiveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveWallpaper = new EntityInsertionAdapter<LiveWallpaper>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict, such as a duplicate key, fails the statement with
        // an exception; insertAll then ends its transaction without marking it successful, so the
        // whole batch is rolled back.
        return "INSERT OR ABORT INTO `imagelive` (`id`,`catname`,`editorchoice`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWallpaper value) {
        // Placeholder indexes 1 to 3 follow the column order in the query above; a null field
        // binds SQL NULL, because bindString is never handed null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }
        if (value.editorChoice == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.editorChoice);
        }
      }
    };
    this.__deletionAdapterOfLiveWallpaper = new EntityDeletionOrUpdateAdapter<LiveWallpaper>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row, so the other fields of the passed object make no
        // difference.
        return "DELETE FROM `imagelive` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWallpaper value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfLiveWallpaper = new EntityDeletionOrUpdateAdapter<LiveWallpaper>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 sets the new id and placeholder 4 picks the row.
        // Both are bound from the same field, so a row is found by its current id and that id
        // never changes.
        return "UPDATE OR ABORT `imagelive` SET `id` = ?,`catname` = ?,`editorchoice` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveWallpaper value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }
        if (value.editorChoice == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.editorChoice);
        }
        // Parameter 4 is the WHERE key and must match the id of the stored row, or nothing is
        // updated.
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(LiveWallpaper... liveWallpapers) {
    // Throws if the caller is inside a suspending Room transaction, so these blocking calls are
    // not mixed with coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement runs once per array element; if any element throws, none of the earlier
      // inserts is kept.
      __insertionAdapterOfLiveWallpaper.insert(liveWallpapers);
      __db.setTransactionSuccessful();
    } finally {
      // This call is in finally, so it runs even when the adapter call throws; setTransactionSuccessful() is skipped in
      // that case.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LiveWallpaper liveWallpaper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting an object whose id is not stored does
      // nothing and raises no error.
      __deletionAdapterOfLiveWallpaper.handle(liveWallpaper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LiveWallpaper... liveWallpapers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLiveWallpaper.handleMultiple(liveWallpapers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LiveWallpaper> getAll() {
    final String _sql = "SELECT * FROM imagelive";
    // Takes a pooled query object with zero bind arguments; the release in the finally block hands
    // it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With false, the cursor is not copied into memory, so it stays open on the database until it
    // is closed below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      // Throws if the result set lacks the column, for example after a schema change that renamed
      // it.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
      final int _cursorIndexOfEditorChoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editorchoice");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<LiveWallpaper> _result = new ArrayList<LiveWallpaper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveWallpaper _item;
        _item = new LiveWallpaper();
        final String _tmpId;
        // getString returns null for an SQL NULL, so a nullable column comes back as a null field.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.categoryName = _tmpCategoryName;
        final String _tmpEditorChoice;
        _tmpEditorChoice = _cursor.getString(_cursorIndexOfEditorChoice);
        _item.editorChoice = _tmpEditorChoice;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
