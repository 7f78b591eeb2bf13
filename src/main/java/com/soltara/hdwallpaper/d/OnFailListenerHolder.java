/*
 * Holds an OnFailListener in a public field; the public static instance stays null until the
 * private getInstance creates it on first call.
 */
package com.soltara.hdwallpaper.d;

public final class OnFailListenerHolder {

    public static OnFailListenerHolder instance;
    public OnFailListener listener;

    private static OnFailListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnFailListenerHolder();
        }
        return instance;
    }

    private void setListener (OnFailListener listener) {
        this.listener = listener;
    }

    private OnFailListener getListener () {
        return listener;
    }
}
