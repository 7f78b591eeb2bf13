/*
 * Exposes the two views of the download live wallpaper layout, a RecyclerView and a title
 * TextView, as public final non-null fields so a screen can use them without looking them up by
 * id. The concrete subclass maps the inflated view tree and passes each view into the protected
 * constructor. The static helpers either inflate the layout resource through DataBindingUtil or
 * wrap an already inflated view with ViewDataBinding.bind. Each overload without a component
 * argument falls back to DataBindingUtil's default binding component.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentDownloadLiveWallpaperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleLiveDownload;

  @NonNull
  public final TextView textTitle;

  protected FragmentDownloadLiveWallpaperLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recycleLiveDownload, TextView textTitle) {
    // The last argument is the number of observable local fields; 0 means no observable data is
    // tracked, so no field change can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.recycleLiveDownload = recycleLiveDownload;
    this.textTitle = textTitle;
  }

  @NonNull
  private static FragmentDownloadLiveWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentDownloadLiveWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download_live_wallpaper_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentDownloadLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentDownloadLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the tree comes back detached and its top view
    // gets no layout params from a container until it is added to one.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download_live_wallpaper_layout, null, false, component);
  }

  private static FragmentDownloadLiveWallpaperLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static FragmentDownloadLiveWallpaperLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentDownloadLiveWallpaperLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_download_live_wallpaper_layout);
  }
}
