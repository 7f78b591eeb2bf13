/*
 * Exposes the four views of the home layout as public final non-null fields: a FrameLayout held as
 * adView, a TabLayout, a Toolbar and a ViewPager. The concrete subclass supplies them through the
 * protected constructor after mapping the inflated tree. The private static helpers inflate the
 * home layout resource through DataBindingUtil or wrap an already inflated view with
 * ViewDataBinding.bind. Each defaults to DataBindingUtil's default component when none is passed.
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

public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TabLayout bottomBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentHomeLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, TabLayout bottomBar, Toolbar toolBar, ViewPager viewPager) {
    // A count of 0 observable local fields means the base class tracks no data objects for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.bottomBar = bottomBar;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  private static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view has no layout params from a container and stays detached until
    // the caller adds it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, null, false, component);
  }

  private static FragmentHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static FragmentHomeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentHomeLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_layout);
  }
}
