/*
 * Keeps one shared holder, built on the first getInstance call, whose public listener field
 * callers set and read directly; it is null until assigned.
 */
package com.soltara.hdwallpaper.d;

public final class OnSaveListenerHolder {

    private static OnSaveListenerHolder instance;
    public OnSaveListener listener;

    public static OnSaveListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnSaveListenerHolder();
        }
        return instance;
    }

    private void setListener (OnSaveListener listener) {
        this.listener = listener;
    }

    private OnSaveListener getListener () {
        return listener;
    }
}
