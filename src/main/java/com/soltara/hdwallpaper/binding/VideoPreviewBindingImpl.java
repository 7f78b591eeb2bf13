/*
 * Builds a concrete ActivityDetailsDownloadWallpaperBinding for a layout that holds a VideoView.
 * mapBindings fills an 11-slot array from the root through the id-to-slot table, and the
 * constructor passes slots 1 to 10 to the superclass, keeping slot 0 as the root ConstraintLayout.
 * dirtyFlags, under the instance lock, is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings. executeBindings only clears it, since nothing is bound.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class VideoPreviewBindingImpl extends ActivityDetailsDownloadWallpaperBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Binding slot index for each view id of the layout
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.viewClick, 2);
    sViewsWithIds.put(R.id.top_content, 3);
    sViewsWithIds.put(R.id.back_button, 4);
    sViewsWithIds.put(R.id.delete_btn, 5);
    sViewsWithIds.put(R.id.more_button, 6);
    sViewsWithIds.put(R.id.progress_circular, 7);
    sViewsWithIds.put(R.id.bottom_content, 8);
    sViewsWithIds.put(R.id.set_textView, 9);
    sViewsWithIds.put(R.id.set_wall, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit starts set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  private long dirtyFlags = -1;

  public VideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is root slot 0 plus the ten ids mapped above; viewClick at slot 2 is passed on as a plain
    // View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private VideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order differs from slot order: back_button (slot 4) comes first and viewClick
    // (slot 2) last. Changing the table means updating these indices too, or a cast fails.
    super(bindingComponent, root
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[3]
        , (VideoView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing this tag and then calling setRootTag leaves the root tagged with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind request follows full setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is set under the lock, and requestRebind() runs after the lock is released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change is handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and keeps nothing, as there are no variables.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
