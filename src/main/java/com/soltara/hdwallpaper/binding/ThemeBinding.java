/*
 * Holds the five views of the fragment_theme_layout layout as final fields: a FrameLayout, a
 * LinearLayout, a ProgressBar, a RecyclerView and a Button. A concrete subclass fills them through
 * the protected constructor. Static helpers inflate that layout or bind an existing view via
 * DataBindingUtil and ViewDataBinding. Each overload without a DataBindingComponent forwards with
 * DataBindingUtil.getDefaultComponent().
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

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class ThemeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout contentNoInternet;

  @NonNull
  public final ProgressBar loadInternet;

  @NonNull
  public final RecyclerView recycleTheme;

  @NonNull
  public final Button retryAction;

  protected ThemeBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, LinearLayout contentNoInternet, ProgressBar loadInternet,
      RecyclerView recycleTheme, Button retryAction) {
    // Passing 0 registers no observable local fields, so the subclass has nothing to react to in
    // onFieldChange.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.contentNoInternet = contentNoInternet;
    this.loadInternet = loadInternet;
    this.recycleTheme = recycleTheme;
    this.retryAction = retryAction;
  }

  @NonNull
  private static ThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The root provides layout params and, when attachToRoot is true, becomes the parent of the
    // new view.
    return DataBindingUtil.<ThemeBinding>inflate(inflater, R.layout.fragment_theme_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  private static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes null and false, so the returned root view has no parent until the caller adds it.
    return DataBindingUtil.<ThemeBinding>inflate(inflater, R.layout.fragment_theme_layout, null, false, bindingComponent);
  }

  private static ThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static ThemeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the bound view belongs to a different binding type.
    return (ThemeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_theme_layout);
  }
}
