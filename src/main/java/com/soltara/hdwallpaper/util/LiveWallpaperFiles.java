/*
 * Constants for the wallpaper folder, the theme list key and item counts, plus private helpers
 * that name the current or temporary live wallpaper MP4 in app-private storage.
 */
package com.soltara.hdwallpaper.util;

import android.content.Context;

import java.io.File;

public final class LiveWallpaperFiles {

    public static final String folderName = "3DWallpaper";
    public static final String liveWallpaperPath = folderName + "/livewallpaper";
    public static final String themeListKey = "list_theme";
    public static final int limit = 18;

    public static int maxItems = 15;


    /**
     * With the flag true this gives the same file as getTempWallpaperFile. Neither helper checks
     * that the file exists.
     */
    private static File getWallpaperFile(Context context, boolean isTempLiveWallpaper) {
        if (isTempLiveWallpaper) {
            return new File(context.getFilesDir(), "currenttemplivewall.mp4");
        }
        return new File(context.getFilesDir(), "currentlivewall.mp4");
    }


    private static File getTempWallpaperFile(Context context) {
        return new File(context.getFilesDir(), "currenttemplivewall.mp4");
    }


}
