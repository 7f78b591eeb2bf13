/*
 * Holds an OnUpdateListener in a public field; the public static instance stays null until the
 * private getInstance creates it on first call.
 */
package com.soltara.hdwallpaper.d;

public final class OnUpdateListenerHolder {

    public static OnUpdateListenerHolder instance;
    public OnUpdateListener listener;

    private static OnUpdateListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnUpdateListenerHolder();
        }
        return instance;
    }

    private void setListener (OnUpdateListener listener) {
        this.listener = listener;
    }

    private OnUpdateListener getListener () {
        return listener;
    }
}
