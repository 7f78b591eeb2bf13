package com.soltara.hdwallpaper.d;

/**
 * Holds a single OnSelectListener, the viewer whose list of downloaded files is rebuilt after a
 * delete. The field stays null until set.
 */
public final class ThumbnailListHolder {

    private static ThumbnailListHolder instance;
    public OnSelectListener listener;

    public static ThumbnailListHolder getInstance () {
        if (instance == null) {
            instance = new ThumbnailListHolder();
        }
        return instance;
    }
}
