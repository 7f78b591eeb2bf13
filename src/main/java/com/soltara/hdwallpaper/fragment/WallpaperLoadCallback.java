package com.soltara.hdwallpaper.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.model.WallpaperResponse;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

/**
 * Handles one size request: it stores the first item in the fragment field for its slot and
 * restyles one button in one sheet view.
 */
class WallpaperLoadCallback implements Callback<WallpaperResponse> {

    final PhotoViewerFragment fragment;
    final int index, buttonId;
    final View sheet;


    WallpaperLoadCallback(PhotoViewerFragment photoViewer, int index, View sheet, int buttonId) {
        this.fragment = photoViewer;
        this.index = index;
        this.sheet = sheet;
        this.buttonId = buttonId;
    }

    @Override
    public final void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
        // Every path other than a non-null first item greys the button and leaves the slot field
        // with its earlier value.
        if (response.isSuccessful()) {
            assert response.body() != null;
            List<Wallpaper> list = response.body().items;

            if (!list.isEmpty()) {
                if (null != list.get(0)) {
                    // Cases 0 to 7 mirror the SLOT_ constants in PhotoViewerFragment. An unknown
                    // index stores nothing but still gives the button the back_border style.
                    switch (index) {
                        case 0:
                            fragment.android4kItem = list.get(0);
                            break;
                        case 1:
                            fragment.android2kItem = list.get(0);
                            break;
                        case 2:
                            fragment.android1080Item = list.get(0);
                            break;
                        case 3:
                            fragment.android720Item = list.get(0);
                            break;
                        case 4:
                            fragment.ios1350Item = list.get(0);
                            break;
                        case 5:
                            fragment.ios2780Item = list.get(0);
                            break;
                        case 6:
                            fragment.ios1280Item = list.get(0);
                            break;
                        case 7:
                            fragment.ios938Item = list.get(0);
                            break;
                    }
                    sheet.findViewById(buttonId).setBackground(
                            fragment.requireContext().getResources().getDrawable(R.drawable.back_border));
                } else {
                    sheet.findViewById(buttonId).setBackground(
                            fragment.requireContext().getResources().getDrawable(R.drawable.back_border_gray));
                }
            } else {
                sheet.findViewById(buttonId).setBackground(
                        fragment.requireContext().getResources().getDrawable(R.drawable.back_border_gray));
            }
        } else {
            sheet.findViewById(buttonId).setBackground(
                    fragment.requireContext().getResources().getDrawable(R.drawable.back_border_gray));
        }
    }

    /**
     * A failure leaves both the button and the slot field unchanged.
     */
    @Override
    public final void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
        // no-op
    }
}
