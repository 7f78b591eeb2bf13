/*
 * Holds a lazily created singleton that caches a Context and the screen size, plus static helpers
 * for file copying and media cleanup. Screen size and orientation are read through the stored
 * context, so setContext must run before either. deleteFile is the only public helper. It removes
 * the file if it is present, then removes any MediaStore row whose DATA column equals the path,
 * then calls scanFile.
 */
package com.soltara.hdwallpaper.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AppUtils {

    /**
     * Log tag.
     */
    private static final String logTag = "Utils";

    /**
     * Created on the first getInstance call and kept in a static field, so every caller shares one
     * context and one cached screenSize.
     */
    private static AppUtils instance;

    public Context context = null;
    public PointF screenSize = null;


    private Integer orientation = null;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * The first stored context wins, and later calls are ignored until clearContext resets the
     * field to null.
     */
    private void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
            Log.d(logTag, "context was set");
        }
    }

    private void clearContext() {
        context = null;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Measures the default display once and caches the result. Later calls return the cached value
     * even after a rotation, unless setScreenSize overwrites it.
     */
    private PointF getScreenSize() {
        if (screenSize == null) {
            screenSize = new PointF();

            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            screenSize.set(point.x, point.y);
        }

        return screenSize;
    }

    private void setScreenSize(int scrWidth, int scrHeight) {
        if (this.screenSize == null) {
            this.screenSize = new PointF();
        }
        this.screenSize.x = scrWidth;
        this.screenSize.y = scrHeight;
    }

    /**
     * Queries the configuration on each call instead of using the orientation field.
     */
    private Integer getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Copies in 1024-byte chunks until read reports the end of the stream. The nested
     * try-with-resources closes the output before the input, even when a read or write throws.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Does nothing if the file is gone, so after deleteFile has removed it no scan starts. Above
     * JELLY_BEAN_MR2 it scans this one path and also broadcasts a scan intent for it. On older
     * levels it broadcasts a mount event for the whole external storage root.
     */
    private static void scanFile(Context context, String path) {

        File f = new File(path);
        if (f.exists()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                MediaScannerConnection.scanFile(context, new String[]{f.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path,
                                                Uri uri) {
                    }
                });
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        }
    }

    /**
     * The delete result is not checked, and the MediaStore row is removed whether or not the file
     * existed.
     */
    public static void deleteFile(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
        scanFile(context, path);
    }

}
