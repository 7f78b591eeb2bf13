/*
 * Declares the binding holder for the favorites photo pager screen. It has fields for a
 * ViewPagerFixed, top and bottom bars, a back button, a favorite icon, a title and three text
 * buttons. FragmentPhotoFavoriteViewpagerBindingImpl resolves these by id from the inflated tree
 * and passes them to the constructor. The static helpers inflate the layout or bind an existing
 * view through DataBindingUtil, using either the default component or a given one.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltara.hdwallpaper.view.ViewPagerFixed;
import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentPhotoFavoriteViewpagerBinding extends ViewDataBinding {

  /**
   * androidButton, iosButton, originButton and titleText are all TextViews, so only the slot order
   * in FragmentPhotoFavoriteViewpagerBindingImpl decides which view each field gets.
   */
  @NonNull public final TextView androidButton;

  @NonNull public final ImageView backButton;

  @NonNull public final ConstraintLayout bottomContent;

  /**
   * The layout's root view; FragmentPhotoFavoriteViewpagerBindingImpl fills it from bindings slot
   * 0.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView favoriteImage;

  @NonNull public final TextView iosButton;

  @NonNull public final TextView originButton;

  @NonNull public final TextView titleText;

  @NonNull public final ConstraintLayout topContent;

  @NonNull public final ViewPagerFixed viewPager;

  /**
   * Arguments must follow this order: the three ConstraintLayouts, the two ImageViews and the four
   * TextViews each share a type, so a swap compiles but binds the wrong view.
   */
  protected FragmentPhotoFavoriteViewpagerBinding(DataBindingComponent _bindingComponent, View _root,
      TextView androidButton, ImageView backButton, ConstraintLayout bottomContent,
      ConstraintLayout rootLayout, ImageView favoriteImage, TextView iosButton,
      TextView originButton, TextView titleText, ConstraintLayout topContent,
      ViewPagerFixed viewPager) {
    // Zero observed local fields, so no data-change listeners are attached.
    super(_bindingComponent, _root, 0);
    this.androidButton = androidButton;
    this.backButton = backButton;
    this.bottomContent = bottomContent;
    this.rootLayout = rootLayout;
    this.favoriteImage = favoriteImage;
    this.iosButton = iosButton;
    this.originButton = originButton;
    this.titleText = titleText;
    this.topContent = topContent;
    this.viewPager = viewPager;
  }

  @NonNull
  private static FragmentPhotoFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root at once; otherwise root only
    // supplies layout params.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_favorite_viewpager_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentPhotoFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Same as above, but with the given component, which may be null.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_favorite_viewpager_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentPhotoFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component; the caller attaches the returned root.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_favorite_viewpager_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentPhotoFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_favorite_viewpager_layout, null, false, component);
  }

  private static FragmentPhotoFavoriteViewpagerBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating again, and casts the
    // result to this type.
    return (FragmentPhotoFavoriteViewpagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.fragment_photo_favorite_viewpager_layout);
  }

  private static FragmentPhotoFavoriteViewpagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentPhotoFavoriteViewpagerBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_photo_favorite_viewpager_layout);
  }
}
