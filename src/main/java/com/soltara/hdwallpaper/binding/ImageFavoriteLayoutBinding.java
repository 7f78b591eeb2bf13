/*
 * Exposes three views of the fragment_image_favorite_layout layout as public final fields: a
 * banner container, a list and a text view. It also offers private static factories that inflate
 * or bind that layout through DataBindingUtil. A subclass finds the views in the inflated tree and
 * supplies them to the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class ImageFavoriteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final RecyclerView recycleFavorite;

  @NonNull
  public final TextView textNoImage;

  protected ImageFavoriteLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, RecyclerView recycleFavorite, TextView textNoImage) {
    // 0 observable local fields, so no change listeners are created.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.recycleFavorite = recycleFavorite;
    this.textNoImage = textNoImage;
  }

  @NonNull
  private static ImageFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ImageFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot follow the usual LayoutInflater rule: true adds the tree to root, and
    // false only borrows root's layout parameters.
    return DataBindingUtil.<ImageFavoriteLayoutBinding>inflate(inflater, R.layout.fragment_image_favorite_layout, root, attachToRoot, component);
  }

  @NonNull
  private static ImageFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static ImageFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the returned tree is detached, and the caller must add it to a view
    // group.
    return DataBindingUtil.<ImageFavoriteLayoutBinding>inflate(inflater, R.layout.fragment_image_favorite_layout, null, false, component);
  }

  private static ImageFavoriteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static ImageFavoriteLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view tree built from this same layout id.
    return (ImageFavoriteLayoutBinding)bind(component, view, R.layout.fragment_image_favorite_layout);
  }
}
