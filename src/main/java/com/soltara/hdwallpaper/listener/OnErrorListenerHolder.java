package com.soltara.hdwallpaper.listener;

import com.soltara.hdwallpaper.d.OnErrorListener;

/**
 * Holds one OnErrorListener at a time. A new assignment replaces the old one, and the field starts
 * as null.
 */
public final class OnErrorListenerHolder {

    private static OnErrorListenerHolder instance;
    public OnErrorListener listener;

    public static OnErrorListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnErrorListenerHolder();
        }
        return instance;
    }
}
