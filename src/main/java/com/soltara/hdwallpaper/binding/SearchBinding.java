/*
 * Exposes seven views of the fragment_search_layout layout, among them a FrameLayout, an EditText,
 * a RecyclerView and a TextView. They are final fields, set once by a concrete subclass through
 * the protected constructor. Static helpers inflate the layout or bind an existing view via
 * DataBindingUtil and ViewDataBinding. Each overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to its sibling.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView recycleSearch;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView textNoImage;

  @NonNull
  public final LinearLayout toolBar;

  protected SearchBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, ImageView backButton, ProgressBar progressCircular,
      RecyclerView recycleSearch, EditText searchView, TextView textNoImage,
      LinearLayout toolBar) {
    // 0 means no observable local fields, which matches onFieldChange in the subclass always
    // returning false.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.backButton = backButton;
    this.progressCircular = progressCircular;
    this.recycleSearch = recycleSearch;
    this.searchView = searchView;
    this.textNoImage = textNoImage;
    this.toolBar = toolBar;
  }

  @NonNull
  private static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The root gives layout params and, when attachToRoot is true, receives the inflated view as a
    // child.
    return DataBindingUtil.<SearchBinding>inflate(inflater, R.layout.fragment_search_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  private static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the caller is responsible for attaching the returned root
    // view.
    return DataBindingUtil.<SearchBinding>inflate(inflater, R.layout.fragment_search_layout, null, false, bindingComponent);
  }

  private static SearchBinding bind(@NonNull View view) {
    // Forwards with the default component, so any component set app-wide on DataBindingUtil is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static SearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails with ClassCastException when the view's binding is not a SearchBinding.
    return (SearchBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_search_layout);
  }
}
