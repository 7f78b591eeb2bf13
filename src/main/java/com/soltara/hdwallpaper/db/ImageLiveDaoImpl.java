package com.soltara.hdwallpaper.db;

import android.database.Cursor;

import androidx.j.a.h;
import androidx.room.ae;
import androidx.room.ah;
import androidx.room.i;
import androidx.room.j;

import com.soltara.hdwallpaper.model.LiveWallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps LiveWallpaper fields id, categoryName and editorChoice to columns id, catname and
 * editorchoice of table imagelive.
 */
public final class ImageLiveDaoImpl implements ImageLiveDao {
  private final ae __db;

  private final j<LiveWallpaper> __insertionAdapterOfLiveWallpaper;

  private final i<LiveWallpaper> __deletionAdapterOfLiveWallpaper;

  private final i<LiveWallpaper> __updateAdapterOfLiveWallpaper;

  public ImageLiveDaoImpl(ae __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveWallpaper = new j<LiveWallpaper>(__db) {
      @Override
      public String a() {
        // Placeholders 1 to 3 must stay in the same order as the bind indices below. OR ABORT
        // makes a conflicting row fail the statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `imagelive` (`id`,`catname`,`editorchoice`) VALUES (?,?,?)";
      }

      @Override
      public void a(h stmt, LiveWallpaper value) {
        // A null field takes the one-argument call instead of being passed to the two-argument
        // one. Every nullable field below follows this pattern.
        if (value.id == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.id);
        }
        if (value.categoryName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.categoryName);
        }
        if (value.editorChoice == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.editorChoice);
        }
      }
    };
    this.__deletionAdapterOfLiveWallpaper = new i<LiveWallpaper>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `imagelive` WHERE `id` = ?";
      }

      @Override
      public void a(h stmt, LiveWallpaper value) {
        if (value.id == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.id);
        }
      }
    };
    this.__updateAdapterOfLiveWallpaper = new i<LiveWallpaper>(__db) {
      @Override
      public String a() {
        // Both the SET id and the WHERE id take value.id, so this statement can never change a
        // row's id.
        return "UPDATE OR ABORT `imagelive` SET `id` = ?,`catname` = ?,`editorchoice` = ? WHERE `id` = ?";
      }

      @Override
      public void a(h stmt, LiveWallpaper value) {
        if (value.id == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.id);
        }
        if (value.categoryName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.categoryName);
        }
        if (value.editorChoice == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.editorChoice);
        }
        // The fourth placeholder is the WHERE id and must match the id bound first.
        if (value.id == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(LiveWallpaper... movies) {
    __db.e();
    __db.f();
    try {
      __insertionAdapterOfLiveWallpaper.a(movies);
      __db.h();
    } finally {
      // This call is in finally, so it runs even when the adapter call throws; h() is skipped in
      // that case.
      __db.g();
    }
  }

  @Override
  public void insert(LiveWallpaper movies) {
    __db.e();
    __db.f();
    try {
      __deletionAdapterOfLiveWallpaper.a(movies);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(LiveWallpaper... movies) {
    __db.e();
    __db.f();
    try {
      __updateAdapterOfLiveWallpaper.a(movies);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<LiveWallpaper> getAll() {
    final String _sql = "SELECT * FROM imagelive";
    final ah _statement = ah.a(_sql, 0);
    __db.e();
    final Cursor _cursor = androidx.room.c.c_2.a(__db, _statement, false);
    try {
      // Indices are looked up by column name once, before the loop, so the column order of SELECT
      // * does not matter.
      final int _cursorIndexOfId = androidx.room.c.b_2.a(_cursor, "id");
      final int _cursorIndexOfCategoryName = androidx.room.c.b_2.a(_cursor, "catname");
      final int _cursorIndexOfEditorChoice = androidx.room.c.b_2.a(_cursor, "editorchoice");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<LiveWallpaper> _result = new ArrayList<LiveWallpaper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveWallpaper _item;
        _item = new LiveWallpaper();
        final String _tmpId;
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
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.a();
    }
  }
}
