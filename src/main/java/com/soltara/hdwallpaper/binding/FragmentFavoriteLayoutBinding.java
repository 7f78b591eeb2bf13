/*
 * Holds the four views of the favorite layout as public final non-null fields: a FrameLayout named
 * adView, a TabLayout, a Toolbar and a ViewPager. The views come from the concrete subclass, which
 * resolves them from the inflated tree and passes them to the protected constructor. The private
 * static helpers either inflate the favorite layout resource through DataBindingUtil or bind an
 * existing view with ViewDataBinding.bind. When no DataBindingComponent is supplied, they use
 * DataBindingUtil's default one.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentFavoriteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TabLayout bottomBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentFavoriteLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, TabLayout bottomBar, Toolbar toolBar, ViewPager viewPager) {
    // The 0 tells the base class that there are no observable local fields to register listeners
    // for.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.bottomBar = bottomBar;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  private static FragmentFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This overload inflates without a parent, so the returned tree is unattached and the caller
    // must add its root view to a container.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_layout, null, false, component);
  }

  private static FragmentFavoriteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static FragmentFavoriteLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentFavoriteLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_favorite_layout);
  }
}
