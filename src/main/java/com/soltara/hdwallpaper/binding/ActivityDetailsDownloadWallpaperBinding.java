package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

/**
 * Holds one final reference per view that activity_details_download_wallpaper_layout exposes to
 * binding. Each is assigned once, in the constructor.
 */
public abstract class ActivityDetailsDownloadWallpaperBinding extends ViewDataBinding {

  @NonNull public final ImageView previewImage;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView thumbnailImage;

  @NonNull public final ImageView actionImage;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final TextView titleText;

  @NonNull public final TextView messageText;

  @NonNull public final ConstraintLayout bottomLayout;

  @NonNull public final VideoView videoView;

  @NonNull public final View divider;

  /**
   * Subclasses must pass the views in exactly this order. previewImage, thumbnailImage and
   * actionImage share a type, as do the two TextViews and the two ConstraintLayouts, so a swapped
   * argument still compiles but binds the wrong view.
   */
  protected ActivityDetailsDownloadWallpaperBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView previewImage, ConstraintLayout contentLayout, ImageView thumbnailImage,
      ImageView actionImage, ProgressBar loadingProgress, TextView titleText, TextView messageText,
      ConstraintLayout bottomLayout, VideoView videoView, View divider) {
    super(_bindingComponent, _root, 0);
    this.previewImage = previewImage;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.actionImage = actionImage;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.messageText = messageText;
    this.bottomLayout = bottomLayout;
    this.videoView = videoView;
    this.divider = divider;
  }

  /**
   * Inflates with the default binding component. The root may be null, and attachToRoot keeps its
   * usual LayoutInflater meaning.
   */
  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityDetailsDownloadWallpaperBinding) DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but the caller chooses the component, which may be null.
   */
  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityDetailsDownloadWallpaperBinding) DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, so layout params from a parent cannot be applied.
   */
  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityDetailsDownloadWallpaperBinding) DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityDetailsDownloadWallpaperBinding) DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating one. The view must come from
   * activity_details_download_wallpaper_layout, because that id is what is passed. All these
   * factories are private, so only this class can call them.
   */
  private static ActivityDetailsDownloadWallpaperBinding bind(@NonNull View view) {
    return (ActivityDetailsDownloadWallpaperBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.activity_details_download_wallpaper_layout);
  }

  private static ActivityDetailsDownloadWallpaperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityDetailsDownloadWallpaperBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_details_download_wallpaper_layout);
  }
}
