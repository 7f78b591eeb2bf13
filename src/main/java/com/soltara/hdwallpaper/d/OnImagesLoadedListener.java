/*
 * Callback that receives a list of Wallpaper objects in a single call.
 */
package com.soltara.hdwallpaper.d;

import com.soltara.hdwallpaper.model.Wallpaper;

import java.util.List;

public interface OnImagesLoadedListener {
    void onImagesLoaded(List<Wallpaper> wallpapers);
}
