/*
 * Declares the binding holder for the photo pager screen, with the same view set as the favorites
 * variant. The fields are a ViewPagerFixed, top and bottom bars, back button, favorite icon, title
 * and three text buttons. FragmentPhotoViewpagerBindingImpl finds these views by id and feeds them
 * to the constructor. Static helpers create a binding by inflating this layout or by attaching to
 * a view that is already inflated.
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

public abstract class FragmentPhotoViewpagerBinding extends ViewDataBinding {

  /**
   * Four fields share the TextView type, so the slot order in FragmentPhotoViewpagerBindingImpl
   * alone decides which TextView lands in which field.
   */
  @NonNull public final TextView androidButton;

  @NonNull public final ImageView backButton;

  @NonNull public final ConstraintLayout bottomContent;

  /**
   * Root of the layout, taken from bindings slot 0 by FragmentPhotoViewpagerBindingImpl.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView favoriteImage;

  @NonNull public final TextView iosButton;

  @NonNull public final TextView originButton;

  @NonNull public final TextView titleText;

  @NonNull public final ConstraintLayout topContent;

  @NonNull public final ViewPagerFixed viewPager;

  /**
   * Parameter order matters: swapping same-typed arguments, such as two of the three
   * ConstraintLayouts, still compiles but binds the wrong view.
   */
  protected FragmentPhotoViewpagerBinding(DataBindingComponent _bindingComponent, View _root, TextView androidButton,
      ImageView backButton, ConstraintLayout bottomContent, ConstraintLayout rootLayout,
      ImageView favoriteImage, TextView iosButton, TextView originButton, TextView titleText,
      ConstraintLayout topContent, ViewPagerFixed viewPager) {
    // The third argument counts observed local fields; with zero, nothing triggers a rebind on
    // data change.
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
  private static FragmentPhotoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root right away; with false, root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_viewpager_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentPhotoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Same as above, but with the given component, which may be null.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_viewpager_layout, root, attachToRoot, component);
  }

  @NonNull
  private static FragmentPhotoViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null root and no attaching: the returned tree is detached and the caller must add it
    // somewhere.
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_viewpager_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static FragmentPhotoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater,
        R.layout.fragment_photo_viewpager_layout, null, false, component);
  }

  private static FragmentPhotoViewpagerBinding bind(@NonNull View view) {
    // Looks up the binding for a view already inflated from this layout, using the default
    // component.
    return (FragmentPhotoViewpagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_photo_viewpager_layout);
  }

  private static FragmentPhotoViewpagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Same lookup with a caller-chosen component.
    return (FragmentPhotoViewpagerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_photo_viewpager_layout);
  }
}
