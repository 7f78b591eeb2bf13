/*
 * Declares the binding holder for the live-wallpaper list screen. It has fields for the
 * swipe-to-refresh container, the list, a loading spinner and a no-internet panel with a retry
 * button. FragmentLiveWallpaperBindingImpl pulls these views from the inflated tree and passes
 * them to the constructor. The static helpers build a binding either by inflating the layout or by
 * binding an existing view.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentLiveWallpaperBinding extends ViewDataBinding {

  @NonNull public final LinearLayout contentNoInternet;

  @NonNull public final ProgressBar internetLoading;

  @NonNull public final RecyclerView recycleLive;

  @NonNull public final Button retryAction;

  /**
   * FragmentLiveWallpaperBindingImpl fills this from bindings slot 0, the root of the layout.
   */
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  protected FragmentLiveWallpaperBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout contentNoInternet, ProgressBar internetLoading, RecyclerView recycleLive,
      Button retryAction, SwipeRefreshLayout swipeRefreshLayout) {
    // Zero local fields: nothing is observed, so data changes never trigger a rebind on their own.
    super(_bindingComponent, _root, 0);
    this.contentNoInternet = contentNoInternet;
    this.internetLoading = internetLoading;
    this.recycleLive = recycleLive;
    this.retryAction = retryAction;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  private static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the next overload takes an explicit one, which may be
    // null.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_live_wallpaper_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_live_wallpaper_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root
    // view.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_live_wallpaper_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_live_wallpaper_layout, null, false, component);
  }

  private static FragmentLiveWallpaperBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentLiveWallpaperBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_live_wallpaper_layout);
  }

  private static FragmentLiveWallpaperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Same as above with a caller-chosen component.
    return (FragmentLiveWallpaperBinding) ViewDataBinding.bind(component, view, R.layout.fragment_live_wallpaper_layout);
  }
}
