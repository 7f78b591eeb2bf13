/*
 * Lazily creates one shared holder on the first getInstance call; callers then read or assign its
 * public listener field, which starts out null.
 */
package com.soltara.hdwallpaper.d;

public final class OnDismissListenerHolder {

    private static OnDismissListenerHolder instance;
    public OnDismissListener listener;

    public static OnDismissListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnDismissListenerHolder();
        }
        return instance;
    }

    private void setListener (OnDismissListener listener) {
        this.listener = listener;
    }

    private OnDismissListener getListener () {
        return listener;
    }
}
