/*
 * Single-method callback with no arguments and no return value.
 */
package com.soltara.hdwallpaper.d;

public interface OnErrorListener {
    void onError();
}
