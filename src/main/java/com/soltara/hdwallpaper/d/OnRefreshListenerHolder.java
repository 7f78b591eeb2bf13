/*
 * Lazily creates one shared holder on the first getInstance call; callers then read or assign its
 * public listener field, which starts out null.
 */
package com.soltara.hdwallpaper.d;

public final class OnRefreshListenerHolder {

    private static OnRefreshListenerHolder instance;
    public OnRefreshListener listener;

    public static OnRefreshListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnRefreshListenerHolder();
        }
        return instance;
    }

    private void setListener (OnRefreshListener listener) {
        this.listener = listener;
    }

    private OnRefreshListener getListener () {
        return listener;
    }
}
