/*
 * Handles the reply to one size query from the viewer and stores the first wallpaper returned in
 * the viewer field that matches its slot. It then styles the matching sheet button: bordered when
 * a wallpaper came back, and gray when the list is empty, its first entry is null, or the reply is
 * unsuccessful. The viewer's button handlers later read those fields and treat null as an
 * unsupported size, so each button works only after its own reply has stored a value. A transport
 * failure leaves both the field and the button as they were.
 */
package com.soltara.hdwallpaper.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import retrofit2.Response;

import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.model.WallpaperResponse;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

final class WallpaperSizeCallback implements retrofit2.Callback<WallpaperResponse> {

    final WallpaperViewerFragment viewer;
    final int slot;
    final View sheetView;
    final int buttonId;

    WallpaperSizeCallback(WallpaperViewerFragment fragment, int slot, View sheetView, int buttonId) {
        viewer = fragment;
        this.slot = slot;
        this.sheetView = sheetView;
        this.buttonId = buttonId;
    }

    @Override
    public final void onResponse(@NonNull retrofit2.Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
        if (response.isSuccessful()) {
            // The assert is checked only when assertions are enabled; otherwise a null body throws
            // NullPointerException on the next line.
            assert response.body() != null;
            List<Wallpaper> items = response.body().items;
            // Only the first item is used; any further items in the reply are ignored.
            if (!items.isEmpty() && items.get(0) != null) {
                // Any other slot stores nothing, but the button is still marked available.
                switch (slot) {
                    case WallpaperViewerFragment.ACTION_ANDROID_UHD:
                        viewer.wallpaperUhd = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_ANDROID_QHD:
                        viewer.wallpaperQhd = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_ANDROID_FHD:
                        viewer.wallpaperFhd = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_ANDROID_HD:
                        viewer.wallpaperHd = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_IOS_1:
                        viewer.wallpaperIosFhd = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_IOS_2:
                        viewer.wallpaperIosSquare = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_IOS_3:
                        viewer.wallpaperIos1280 = items.get(0);
                        break;
                    case WallpaperViewerFragment.ACTION_IOS_4:
                        viewer.wallpaperIosTall = items.get(0);
                        break;
                }
                // The button is looked up in sheetView, the layout inflated by the sheet task,
                // because the size buttons live in the bottom sheet and not in the fragment's own
                // view.
                sheetView.findViewById(buttonId).setBackground(viewer.requireContext().getResources().getDrawable(
                        R.drawable.back_border));
            } else {
                sheetView.findViewById(buttonId).setBackground(viewer.requireContext().getResources().getDrawable(
                        R.drawable.back_border_gray));
            }
        } else {
            // When response.isSuccessful() is false, the button is grayed and no field is set.
            sheetView.findViewById(buttonId).setBackground(viewer.requireContext().getResources().getDrawable(
                    R.drawable.back_border_gray));
        }
    }

    /**
     * On failure the button keeps its layout background and the slot field stays null, as reset
     * when the sheet was opened.
     */
    @Override
    public final void onFailure(@NonNull retrofit2.Call<WallpaperResponse> call, @NonNull Throwable error) {
    }
}
