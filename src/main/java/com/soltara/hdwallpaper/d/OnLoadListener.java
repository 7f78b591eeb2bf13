/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package com.soltara.hdwallpaper.d;

public interface OnLoadListener {
    void onLoadComplete();
}
