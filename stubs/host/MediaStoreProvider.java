// Stand-in for the Android host's media store provider (authority "media", android.provider.MediaStore),
// which Robolectric lacks: one in-memory SQLite table keeps the rows the app inserts through the images
// and video URIs, and answers queries and deletes on those and on the files URI (every row).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media TEXT, _data TEXT, title TEXT, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, description TEXT, mime_type TEXT, width INTEGER,"
                + " height INTEGER, resolution TEXT)");
        return true;
    }

    /** "images" or "video" for content://media/external/(images|video)/media, null for .../file. */
    private static String media(Uri uri) {
        String table = uri.getPathSegments().get(1);
        return table.equals("file") ? null : table;
    }

    private static String where(Uri uri, String selection) {
        String own = media(uri) == null ? null : "media = ?";
        if (selection == null) {
            return own;
        }
        return own == null ? selection : own + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (media(uri) != null) {
            args.add(media(uri));
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("media", media(uri));
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
