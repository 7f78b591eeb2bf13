/*
 * Reads and writes one private SharedPreferences file that holds premium status, the live
 * wallpaper flag and path, an ad display counter, and arbitrary boolean flags such as favorite.
 * Getters fall back to false, 0 or an empty string when a key is absent. Setters use apply, so a
 * read in the same process sees the new value at once while the disk write happens in the
 * background.
 */
package com.soltara.hdwallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class WallpaperPrefs {
    private static final String prefsName = "wallpaper_preferences";

    private static final String premiumKey = "premium";
    private static final String adCountKey = "count_show_ad";
    private static final String liveWallpaperKey = "live_wallpaper";
    private static final String isLiveKey = "is_live";

    public static final String favoriteKey = "favorite";

    // --- GET ---
    private static SharedPreferences getPrefs(Context context) {
        // Every accessor uses this same file name and mode, so methods that call
        // getSharedPreferences directly read and write the same data as those using this helper.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static boolean isPremium(Context context) {
        return getPrefs(context).getBoolean(premiumKey, false);
    }

    public static boolean isLive(Context context) {
        return getPrefs(context).getBoolean(isLiveKey, false);
    }
    public static String getLiveWallpaper(Context context) {
        // An empty string means no live wallpaper path has been stored.
        return getPrefs(context).getString(liveWallpaperKey, "");
    }
    public static int getAdCount(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(adCountKey, 0);
    }
    /**
     * Returns the same value as getFlag for any key, including flags written by putFlag or
     * putBooleanPref.
     */
    public static boolean getFlagValue(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
    }
    public static boolean getFlag(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }


    // --- SET ---
    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }
    public static void setLiveWallpaper(Context context, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString(liveWallpaperKey, value)
                .apply();
    }
    private static void setPremium(Context context, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(premiumKey, value)
                .apply();
    }
    /**
     * Only ever writes true.
     */
    private static void setLive(Context context) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(isLiveKey, true)
                .apply();
    }
    /**
     * Stores the count as given, so a caller that wants to increment it must read getAdCount
     * first.
     */
    public static void setAdCount(Context context, int count) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putInt(adCountKey, count)
                .apply();
    }
    /**
     * Performs the same write as putBooleanPref. A key equal to premium or is_live overwrites
     * those stored values.
     */
    public static void putFlag(Context context, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }
}
