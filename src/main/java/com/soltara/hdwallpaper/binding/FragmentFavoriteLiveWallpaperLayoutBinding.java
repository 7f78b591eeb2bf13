/*
 * Gives typed access to the favorite live wallpaper layout: a RecyclerView, the root
 * ConstraintLayout and a title TextView. Unlike the sibling layouts, the root view is a public
 * field here, so callers can reach it directly. The concrete subclass passes all three views from
 * the mapped tree into the protected constructor. The private static helpers inflate the layout
 * resource through DataBindingUtil, with or without a parent, or bind an existing view with
 * ViewDataBinding.bind, and use the default DataBindingComponent when none is given.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentFavoriteLiveWallpaperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleLive;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textTitle;

  protected FragmentFavoriteLiveWallpaperLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recycleLive, ConstraintLayout rootLayout,
      TextView textTitle) {
    // Passing 0 observable local fields means no data object can mark this binding dirty; it is
    // only refreshed through invalidateAll.
    super(_bindingComponent, _root, 0);
    this.recycleLive = recycleLive;
    this.rootLayout = rootLayout;
    this.textTitle = textTitle;
  }

  @NonNull
  private static FragmentFavoriteLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentFavoriteLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // If attachToRoot is true, root must not be null, since the tree is added to it as part of
    // inflation.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_live_wallpaper_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentFavoriteLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentFavoriteLiveWallpaperLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_live_wallpaper_layout, null, false, component);
  }

  private static FragmentFavoriteLiveWallpaperLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static FragmentFavoriteLiveWallpaperLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentFavoriteLiveWallpaperLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_favorite_live_wallpaper_layout);
  }
}
