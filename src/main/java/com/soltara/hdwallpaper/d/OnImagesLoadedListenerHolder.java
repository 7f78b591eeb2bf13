/*
 * Lazily creates one shared holder on the first getInstance call; callers reach the images-loaded
 * callback by reading or assigning its public listener field, which stays null until set.
 */
package com.soltara.hdwallpaper.d;

public final class OnImagesLoadedListenerHolder {

    private static OnImagesLoadedListenerHolder instance;
    public OnImagesLoadedListener listener;

    public static OnImagesLoadedListenerHolder getInstance () {
        if (instance == null) {
            instance = new OnImagesLoadedListenerHolder();
        }
        return instance;
    }

    private void setListener (OnImagesLoadedListener listener) {
        this.listener = listener;
    }

    private OnImagesLoadedListener getListener () {
        return listener;
    }
}
