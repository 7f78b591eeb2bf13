/*
 * Exposes the twelve views of the fragment_preview_dowload_image_layout layout as typed final
 * fields, which a concrete subclass fills through the protected constructor. The static helpers
 * either inflate that layout or bind a view that is already inflated, through DataBindingUtil and
 * ViewDataBinding. Each overload without a DataBindingComponent forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). The binding declares no observable fields, so its only
 * state is these view references, fixed once construction ends.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class PreviewDownloadImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView homeScreen;

  @NonNull
  public final PhotoView imageContent;

  @NonNull
  public final TextView lockHomeScreenButton;

  @NonNull
  public final TextView lockScreen;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView openWithButton;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView setTextView;

  @NonNull
  public final ConstraintLayout topContent;

  protected PreviewDownloadImageBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView backButton, ConstraintLayout bottomContent,
      ImageView deleteButton, TextView homeScreen, PhotoView imageContent,
      TextView lockHomeScreenButton, TextView lockScreen, ImageView moreButton,
      ImageView openWithButton, ProgressBar progressCircular, TextView setTextView,
      ConstraintLayout topContent) {
    // Passing 0 declares that this binding observes no local fields, which matches the subclass's
    // onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.bottomContent = bottomContent;
    this.deleteButton = deleteButton;
    this.homeScreen = homeScreen;
    this.imageContent = imageContent;
    this.lockHomeScreenButton = lockHomeScreenButton;
    this.lockScreen = lockScreen;
    this.moreButton = moreButton;
    this.openWithButton = openWithButton;
    this.progressCircular = progressCircular;
    this.setTextView = setTextView;
    this.topContent = topContent;
  }

  @NonNull
  private static PreviewDownloadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, so callers without a
    // component of their own get the shared one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static PreviewDownloadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The root supplies layout params and, when attachToRoot is true, becomes the parent that the
    // inflated view is added to.
    return DataBindingUtil.<PreviewDownloadImageBinding>inflate(inflater, R.layout.fragment_preview_dowload_image_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  private static PreviewDownloadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  private static PreviewDownloadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned binding's root view has no parent and the
    // caller must add it to a container.
    return DataBindingUtil.<PreviewDownloadImageBinding>inflate(inflater, R.layout.fragment_preview_dowload_image_layout, null, false, bindingComponent);
  }

  private static PreviewDownloadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  private static PreviewDownloadImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the returned binding being a PreviewDownloadImageBinding; a view bound to
    // any other binding type fails with ClassCastException.
    return (PreviewDownloadImageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_preview_dowload_image_layout);
  }
}
