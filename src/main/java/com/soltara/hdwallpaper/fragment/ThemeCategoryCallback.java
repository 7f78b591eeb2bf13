/*
 * Receives one category's wallpapers and appends them to ThemeFragment's categoryItems as a batch
 * carrying the category name and id, then refreshes the grid. Batches are added in the order
 * responses arrive, so tile order can differ from category order.
 */
package com.soltara.hdwallpaper.fragment;

import androidx.annotation.NonNull;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.soltara.hdwallpaper.model.WallpaperResponse;

final class ThemeCategoryCallback implements Callback<WallpaperResponse> {
    final String name;
    final int id;
    final ThemeFragment fragment;

    ThemeCategoryCallback(ThemeFragment themeFragment, String name, int id) {
        this.fragment = themeFragment;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
        if (response.isSuccessful()) {
            assert response.body() != null;
            this.fragment.categoryItems.add(new WallpaperBatch(this.name, this.id, response.body().items, response.body().count));
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed request adds nothing, so that category gets no tile.
     */
    @Override
    public final void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
    }
}
