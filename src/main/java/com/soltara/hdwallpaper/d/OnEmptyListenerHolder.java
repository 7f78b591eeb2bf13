/*
 * Keeps one shared holder, built on the first getInstance call, whose public listener field
 * callers set and read directly; it is null until assigned.
 */
package com.soltara.hdwallpaper.d;

public final class OnEmptyListenerHolder {

    private static OnEmptyListenerHolder instance;
    public OnEmptyListener listener;

    public static OnEmptyListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnEmptyListenerHolder();
        }
        return instance;
    }

    private void setListener (OnEmptyListener listener) {
        this.listener = listener;
    }

    private OnEmptyListener getListener () {
        return listener;
    }
}
