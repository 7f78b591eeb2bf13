/*
 * Declares the data-binding holder for the download-details layout: one final field per view, each
 * set once by a subclass constructor. Static helpers either inflate the layout or bind an already
 * inflated view through DataBindingUtil. The inflate overloads choose between the default binding
 * component and a supplied one, and between attaching to a parent and inflating detached with a
 * null root. No observed fields are declared, so the base class is created with a local field
 * count of zero.
 */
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

public abstract class ActivityDetailsDownloadWallpaperBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned only in the constructor, so a binding keeps the same
   * views for its whole life.
   */
  @NonNull public final ImageView backButton;

  @NonNull public final ConstraintLayout bottomContent;

  @NonNull public final ImageView deleteButton;

  @NonNull public final ImageView moreButton;

  @NonNull public final ProgressBar progressCircular;

  @NonNull public final TextView setTextView;

  @NonNull public final TextView setWall;

  @NonNull public final ConstraintLayout topContent;

  @NonNull public final VideoView videoView;

  @NonNull public final View viewClick;

  /**
   * Subclasses must pass the views in exactly this order. backButton, deleteButton and
   * moreButton share a type, as do the two TextViews and the two ConstraintLayouts, so a swapped
   * argument still compiles but binds the wrong view.
   */
  protected ActivityDetailsDownloadWallpaperBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView backButton, ConstraintLayout bottomContent, ImageView deleteButton,
      ImageView moreButton, ProgressBar progressCircular, TextView setTextView, TextView setWall,
      ConstraintLayout topContent, VideoView videoView, View viewClick) {
    // The third argument is the number of observed local fields; zero means no change listeners
    // are ever registered.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.bottomContent = bottomContent;
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.progressCircular = progressCircular;
    this.setTextView = setTextView;
    this.setWall = setWall;
    this.topContent = topContent;
    this.videoView = videoView;
    this.viewClick = viewClick;
  }

  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root view; with attachToRoot true the tree
    // is also added to root right away.
    return DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Same as the overload above, but uses the given component, which may be null, in place of the
    // default one.
    return DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, root, attachToRoot, component);
  }

  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false gives a detached tree, so the caller must attach the
    // returned root view itself.
    return DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ActivityDetailsDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater,
        R.layout.activity_details_download_wallpaper_layout, null, false, component);
  }

  private static ActivityDetailsDownloadWallpaperBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from this layout, using the layout id, and
    // casts the result to this abstract type.
    return (ActivityDetailsDownloadWallpaperBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.activity_details_download_wallpaper_layout);
  }

  private static ActivityDetailsDownloadWallpaperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Same lookup as above, using the given component.
    return (ActivityDetailsDownloadWallpaperBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_details_download_wallpaper_layout);
  }
}
