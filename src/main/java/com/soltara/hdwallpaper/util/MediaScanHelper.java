/*
 * Registers a file path in the MediaStore image table and asks the media scanner to pick it up.
 * Private helpers delete a path's MediaStore row and rescan paths using a method that depends on
 * the API level.
 */
package com.soltara.hdwallpaper.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MediaScanHelper {
    private static final String logTag = "f";

    public static void addToMediaStore(ContentResolver resolver, Context context, String filePath) {
        // Title and size are taken from the path at call time, so a missing file gives size 0.
        // DATE_ADDED is stored in seconds.
        ContentValues values = new ContentValues(6);
        values.put(MediaStore.Files.FileColumns.TITLE, new File(filePath).getName());
        values.put(MediaStore.Files.FileColumns.SIZE, new File(filePath).length());
        values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "0x123123");
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.Files.FileColumns.DATA, filePath);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uriResult = null;

        // An insert failure is only printed, which leaves uriResult null, and the scan broadcast
        // is still sent with that null data.
        try {
            uriResult = resolver.insert(uri, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriResult);

        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Matches rows only by exact DATA path in the external files table.
     */
    private static void deleteFromMediaStore(final ContentResolver resolver, final String filePath) {
        resolver.delete(
                MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?",
                new String[]{filePath});
    }

    /**
     * <p>Forces the media scanner to rescan the media storage.</p>
     *
     * @param context the context
     * @param paths   the paths for which to rescan media.
     */
    private static void scanMediaFiles(final Context context, final String... paths) {
        try {
            // Below KITKAT a mount broadcast covers the whole external storage root and the paths
            // argument is ignored. From KITKAT on, only the given paths are scanned, and then a
            // scan intent with no data is broadcast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                final Intent intent = new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment
                                .getExternalStorageDirectory()));
                context.sendBroadcast(intent);
            } else {
                MediaScannerConnection.scanFile(context, paths, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
