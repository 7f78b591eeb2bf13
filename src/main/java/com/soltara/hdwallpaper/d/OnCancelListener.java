/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package com.soltara.hdwallpaper.d;

public interface OnCancelListener {
    void onCancel();
}
