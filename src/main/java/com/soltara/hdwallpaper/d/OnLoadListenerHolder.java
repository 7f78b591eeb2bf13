/*
 * Keeps one shared holder, built on the first getInstance call, whose public listener field
 * callers set and read directly; it is null until assigned.
 */
package com.soltara.hdwallpaper.d;

public final class OnLoadListenerHolder {

    private static OnLoadListenerHolder instance;
    public OnLoadListener listener;

    public static OnLoadListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnLoadListenerHolder();
        }
        return instance;
    }

    private void setListener (OnLoadListener listener) {
        this.listener = listener;
    }

    private OnLoadListener getListener () {
        return listener;
    }
}
