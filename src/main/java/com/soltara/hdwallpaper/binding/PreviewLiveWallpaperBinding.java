/*
 * Gives typed access to the progress bar and video view of the
 * fragment_preview_live_wallpaper_layout layout; both references are set once by the protected
 * constructor of a concrete subclass. The static helpers either inflate that layout or bind an
 * existing view. Each overload lacking a DataBindingComponent forwards to its sibling with
 * DataBindingUtil.getDefaultComponent().
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class PreviewLiveWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final VideoView videoView;

  protected PreviewLiveWallpaperBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressBar progressCircular, VideoView videoView) {
    // Passing 0 declares no observable local fields for this binding.
    super(_bindingComponent, _root, 0);
    this.progressCircular = progressCircular;
    this.videoView = videoView;
  }

  @NonNull
  private static PreviewLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static PreviewLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The root gives layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return DataBindingUtil.<PreviewLiveWallpaperBinding>inflate(inflater, R.layout.fragment_preview_live_wallpaper_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  private static PreviewLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static PreviewLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false leave the returned root view detached, for the caller to add.
    return DataBindingUtil.<PreviewLiveWallpaperBinding>inflate(inflater, R.layout.fragment_preview_live_wallpaper_layout, null, false, bindingComponent);
  }

  private static PreviewLiveWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static PreviewLiveWallpaperBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the view's binding is of another type.
    return (PreviewLiveWallpaperBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_preview_live_wallpaper_layout);
  }
}
