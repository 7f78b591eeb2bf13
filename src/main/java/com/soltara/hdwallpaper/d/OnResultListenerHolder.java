/*
 * Keeps one shared holder, built on the first getInstance call, whose public listener field
 * callers set and read directly; it is null until assigned.
 */
package com.soltara.hdwallpaper.d;

public final class OnResultListenerHolder {

    private static OnResultListenerHolder instance;
    public OnResultListener listener;

    public static OnResultListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnResultListenerHolder();
        }
        return instance;
    }

    private void setListener (OnResultListener listener) {
        this.listener = listener;
    }

    private OnResultListener getListener () {
        return listener;
    }
}
