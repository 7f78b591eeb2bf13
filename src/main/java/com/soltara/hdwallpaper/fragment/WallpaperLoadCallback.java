/*
 * Receives the answer to one size request made by PhotoViewerFragment.loadSizedImage and turns it
 * into state on the fragment and on the size sheet. A usable answer stores its first wallpaper in
 * the fragment field chosen by index and gives the size button the back_border background. An
 * unsuccessful response, an empty list or a null first item give the button back_border_gray. The
 * fragment's size buttons and onRewarded test those fields for null, so this callback is what
 * makes a size downloadable.
 */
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

class WallpaperLoadCallback implements Callback<WallpaperResponse> {

    final PhotoViewerFragment fragment;
    /**
     * index is one of the fragment's SLOT_ ids; buttonId is the view id, inside sheet, of the
     * button that belongs to this size.
     */
    final int index, buttonId;
    /**
     * The inflated sheet view, kept so the button can still be styled when the response arrives
     * after the sheet is showing.
     */
    final View sheet;


    WallpaperLoadCallback(PhotoViewerFragment photoViewer, int index, View sheet, int buttonId) {
        this.fragment = photoViewer;
        this.index = index;
        this.sheet = sheet;
        this.buttonId = buttonId;
    }

    @Override
    public final void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
        // Retrofit counts only 2xx codes as successful, so a 404, for example, reaches the outer
        // else.
        if (response.isSuccessful()) {
            assert response.body() != null;
            List<Wallpaper> list = response.body().items;

            // Only the first item is used; a list of three wallpapers stores list.get(0) and
            // ignores the other two.
            if (!list.isEmpty()) {
                if (null != list.get(0)) {
                    // An unknown index stores nothing but still gives the button the back_border
                    // style.
                    switch (index) {
                        case PhotoViewerFragment.SLOT_ANDROID_4K:
                            fragment.android4kItem = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_ANDROID_2K:
                            fragment.android2kItem = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_ANDROID_1080:
                            fragment.android1080Item = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_ANDROID_720:
                            fragment.android720Item = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_IOS_1350:
                            fragment.ios1350Item = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_IOS_2780:
                            fragment.ios2780Item = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_IOS_1280:
                            fragment.ios1280Item = list.get(0);
                            break;
                        case PhotoViewerFragment.SLOT_IOS_938:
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
     * A network failure changes nothing. The slot field stays null, so a tap on its button gives
     * the image_not_support toast, and the button keeps the background from its layout.
     */
    @Override
    public final void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
        // no-op
    }
}
