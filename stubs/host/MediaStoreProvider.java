// Stand-in for the Android host's media store provider (authority "media", android.provider.MediaStore),
// which Robolectric lacks: one in-memory SQLite table keeps the rows the app inserts through the images
// and video URIs, and answers queries and deletes on those and on the files URI (every row). As the host's
// media scanner does, it fills a video row's width, height and resolution from the file's own header.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
        if ("video".equals(media(uri))) {
            try {
                byte[] file = Files.readAllBytes(Paths.get(values.getAsString("_data")));
                int[] size = videoSize(ByteBuffer.wrap(file), 0, file.length);
                if (size != null) {
                    row.put("width", size[0]);
                    row.put("height", size[1]);
                    row.put("resolution", size[0] + "x" + size[1]);
                }
            } catch (IOException | RuntimeException e) {
                // No readable file: the row keeps no size, as the host leaves it.
            }
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    /**
     * Width and height of an mp4 file's first track with a picture, from the boxes between from and to:
     * a track header ("tkhd", inside "moov" and "trak") ends with width and height as 16.16 numbers.
     */
    private static int[] videoSize(ByteBuffer file, int from, int to) {
        for (int at = from; at + 8 <= to; at += file.getInt(at)) {
            int size = file.getInt(at);
            String type = new String(file.array(), at + 4, 4, StandardCharsets.US_ASCII);
            if (size < 8 || at + size > to) {
                return null;
            }
            if (type.equals("tkhd") && file.getInt(at + size - 8) != 0) {
                return new int[]{file.getInt(at + size - 8) >>> 16, file.getInt(at + size - 4) >>> 16};
            }
            int[] found = type.equals("moov") || type.equals("trak") ? videoSize(file, at + 8, at + size) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app never updates the media store. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
