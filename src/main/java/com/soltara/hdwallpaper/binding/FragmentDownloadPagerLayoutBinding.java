/*
 * Gives typed, non-null access to the four views of the download pager layout: a FrameLayout held
 * as adView, a TabLayout, a Toolbar and a ViewPager. The concrete subclass resolves these views
 * from the inflated tree and passes them to the protected constructor, which stores them in public
 * final fields. The static helpers inflate the layout resource through DataBindingUtil, optionally
 * into a parent, or wrap an existing view with ViewDataBinding.bind. They use the default binding
 * component when none is supplied.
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

public abstract class FragmentDownloadPagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TabLayout bottomBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentDownloadPagerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, TabLayout bottomBar, Toolbar toolBar,
      ViewPager viewPager) {
    // Zero observable local fields are registered, so this binding never listens for data changes.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.bottomBar = bottomBar;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  private static FragmentDownloadPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentDownloadPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root at once. A non-null root also
    // supplies layout params for the top view even when it is not attached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download_pager_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentDownloadPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentDownloadPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download_pager_layout, null, false, component);
  }

  private static FragmentDownloadPagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static FragmentDownloadPagerLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentDownloadPagerLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_download_pager_layout);
  }
}
