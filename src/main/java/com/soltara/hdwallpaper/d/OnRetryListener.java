/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.soltara.hdwallpaper.d;

public interface OnRetryListener {
    void onRetry();
}
