/*
 * Handles a search response for SearchFragment by writing straight into its items, adapter and
 * views. A successful response with a body appends the wallpapers, toggles the no-results text,
 * inserts ad placeholders when native ads are loaded and refreshes the grid; anything else goes
 * through onFailure, which hides the spinner and shows the no-results text. Both paths close the
 * keyboard.
 */
package com.soltara.hdwallpaper.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

import com.bsoft.core.AdManager;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.model.WallpaperResponse;
import com.soltara.hdwallpaper.util.KeyboardUtils;

final class SearchResultCallback implements Callback<WallpaperResponse> {
    final SearchFragment fragment;

    SearchResultCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
        // Only a passing response with a body fills the list. Any other response is shown as a
        // failure.
        if (response.isSuccessful() && response.body() != null) {
            this.fragment.items.addAll(response.body().items);
            if (this.fragment.items.isEmpty()) {
                this.fragment.binding.textNoImage.setVisibility(View.VISIBLE);
            } else {
                this.fragment.binding.textNoImage.setVisibility(View.GONE);
            }
            // Insert native ad placeholders every 16 items, starting at position 9
            if (!AdManager.getInstance().nativeAds.isEmpty()) {
                // Each insert grows the list, so the bound moves too: 40 results get placeholders
                // at 9, 25 and 41 (43 entries), while 9 or fewer get none. Each placeholder's id
                // is minus its position.
                for (int i = 9; i < this.fragment.items.size(); i += 16) {
                    this.fragment.items.add(i, new Wallpaper(-i));
                }
            }
            this.fragment.resultAdapter.notifyDataSetChanged();
            this.fragment.binding.progressCircular.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this.fragment.requireActivity(), this.fragment.binding.searchView);
        } else {
            // A failed status or missing body is wrapped as an HttpException to reuse the failure
            // path.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public final void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
        this.fragment.binding.progressCircular.setVisibility(View.GONE);
        this.fragment.binding.textNoImage.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(this.fragment.requireActivity(), this.fragment.binding.searchView);
    }
}
