/*
 * Callback receiving two strings per call, a result and a message.
 */
package com.soltara.hdwallpaper.d;

public interface OnResultListener {
    void onResult(String result, String message);
}
