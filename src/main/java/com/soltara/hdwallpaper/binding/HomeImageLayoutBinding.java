/*
 * Exposes the views of the fragment_homeimage_layout layout as public final fields and offers
 * static inflate and bind factories for that layout. A subclass finds the views in the inflated
 * tree and hands them to the protected constructor, which stores them unchanged. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one. The factories are private, so only code in this class can call them.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.wang.avi.AVLoadingIndicatorView;

public abstract class HomeImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final LinearLayout contentNoInternet;

  @NonNull
  public final ProgressBar loadInternet;

  @NonNull
  public final RecyclerView recycleHomeImage;

  @NonNull
  public final Button retryAction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected HomeImageLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, AVLoadingIndicatorView avLoading, LinearLayout contentNoInternet,
      ProgressBar loadInternet, RecyclerView recycleHomeImage, Button retryAction,
      SwipeRefreshLayout swipeRefresh) {
    // The 0 is the count of observable local fields, so no field change listeners are set up for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.avLoading = avLoading;
    this.contentNoInternet = contentNoInternet;
    this.loadInternet = loadInternet;
    this.recycleHomeImage = recycleHomeImage;
    this.retryAction = retryAction;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  private static HomeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static HomeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout by id. With attachToRoot true the new tree is added to root; with false,
    // root only supplies layout parameters.
    return DataBindingUtil.<HomeImageLayoutBinding>inflate(inflater, R.layout.fragment_homeimage_layout, root, attachToRoot, component);
  }

  @NonNull
  private static HomeImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static HomeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false gives a detached tree whose root gets no layout
    // parameters from any parent, so the caller must add it to a view group.
    return DataBindingUtil.<HomeImageLayoutBinding>inflate(inflater, R.layout.fragment_homeimage_layout, null, false, component);
  }

  private static HomeImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static HomeImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated. The cast holds only when the view tree came from
    // fragment_homeimage_layout, the id passed here.
    return (HomeImageLayoutBinding)bind(component, view, R.layout.fragment_homeimage_layout);
  }
}
