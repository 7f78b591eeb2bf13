/*
 * Lazily creates one shared holder on the first getInstance call; callers then read or assign its
 * public listener field, which starts out null.
 */
package com.soltara.hdwallpaper.d;

public final class OnRetryListenerHolder {

    private static OnRetryListenerHolder instance;
    public OnRetryListener listener;

    public static OnRetryListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnRetryListenerHolder();
        }
        return instance;
    }

    private void setListener (OnRetryListener listener) {
        this.listener = listener;
    }

    private OnRetryListener getListener () {
        return listener;
    }
}
