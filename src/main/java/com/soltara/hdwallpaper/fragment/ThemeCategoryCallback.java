package com.soltara.hdwallpaper.fragment;

import androidx.annotation.NonNull;

import c.s;

import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.soltara.hdwallpaper.model.WallpaperResponse;

/**
 * Adds one category's wallpapers to the grid, tagged with the name and id captured when the
 * request was made.
 */
final class ThemeCategoryCallback implements c.e<WallpaperResponse> {
    final String name;
    final int id;
    final ThemeFragment fragment;

    ThemeCategoryCallback(ThemeFragment themeFragment, String str, int i) {
        this.fragment = themeFragment;
        this.name = str;
        this.id = i;
    }

    @Override
    public final void a(@NonNull s<WallpaperResponse> response) {
        if (response.a.a()) {
            assert response.b != null;
            // The captured name and id keep each batch matched to its category, whatever order the
            // replies arrive in.
            this.fragment.categoryItems.add(new WallpaperBatch(this.name, this.id, response.b.items, response.b.count));
            this.fragment.adapter.b.b();
        }
    }

    @Override
    public final void a(@NonNull Throwable throwable) {
    }
}
