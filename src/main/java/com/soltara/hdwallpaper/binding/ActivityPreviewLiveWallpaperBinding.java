/*
 * Holds typed references to the seven views of the activity_preview_live_wallpaper layout and
 * gives two ways to obtain an object of this abstract type. The inflate overloads build the view
 * tree from R.layout.activity_preview_live_wallpaper through DataBindingUtil.inflate. The bind
 * overloads wrap a view tree that is already inflated through ViewDataBinding.bind.
 * ActivityPreviewLiveWallpaperBindingImpl in this package extends the type and passes the views it
 * locates to the protected constructor. The overloads without a component argument fall through to
 * the ones that take one, so every path ends in a single library call.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class ActivityPreviewLiveWallpaperBinding extends ViewDataBinding {
    /**
     * The seven fields are final and assigned only in the constructor, so each one refers to the
     * same view object for the whole life of the binding.
     */
    @androidx.annotation.NonNull
    public final ImageView backButton;

    @androidx.annotation.NonNull
    public final ImageView favoriteButton;

    @androidx.annotation.NonNull
    public final ProgressBar progressCircular;

    @androidx.annotation.NonNull
    public final ImageView setWallpaper;

    @androidx.annotation.NonNull
    public final ConstraintLayout topContent;

    @androidx.annotation.NonNull
    public final VideoView videoView;

    @androidx.annotation.NonNull
    public final View viewClick;

    /**
     * The 0 passed to super is the number of observable local fields, so the base class tracks no
     * observed data for this layout. The view arguments are stored exactly as given.
     */
    protected ActivityPreviewLiveWallpaperBinding(DataBindingComponent bindingComponent, View root_, ImageView backButton, ImageView favoriteButton, ProgressBar progressCircular, ImageView setWallpaper, ConstraintLayout topContent, VideoView videoView, View viewClick) {
        super(bindingComponent, root_, 0);
        this.backButton = backButton;
        this.favoriteButton = favoriteButton;
        this.progressCircular = progressCircular;
        this.setWallpaper = setWallpaper;
        this.topContent = topContent;
        this.videoView = videoView;
        this.viewClick = viewClick;
    }

    @androidx.annotation.NonNull
    private static ActivityPreviewLiveWallpaperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the component from DataBindingUtil.getDefaultComponent(), which is null unless one
        // was set globally, and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static ActivityPreviewLiveWallpaperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.activity_preview_live_wallpaper, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    private static ActivityPreviewLiveWallpaperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Fills in the default component and delegates to the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static ActivityPreviewLiveWallpaperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The null parent and false flag leave the returned root view detached and without layout
        // parameters from any parent. The caller must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_preview_live_wallpaper, null, false, bindingComponent);
    }

    private static ActivityPreviewLiveWallpaperBinding bind(@androidx.annotation.NonNull View view) {
        // Same default-component lookup as the inflate overloads, then delegates to the
        // two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    private static ActivityPreviewLiveWallpaperBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of an inflated activity_preview_live_wallpaper tree.
        // The cast relies on the library returning this binding type for that layout id.
        return (ActivityPreviewLiveWallpaperBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_preview_live_wallpaper);
    }
}
