/*
 * Constructs the binding for the live-wallpaper preview layout. mapBindings fills a 3-slot array
 * from the root: slot 0 is the root ConstraintLayout, slot 1 the video view and slot 2 the
 * progress bar. The constructor hands those views to the superclass. dirtyFlags, read and written
 * under the instance lock, is the only mutable state, and executeBindings just resets it because
 * there are no variables or expressions.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class PreviewLiveWallpaperBindingImpl extends PreviewLiveWallpaperBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Binding slot index for each view id of the layout
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.progress_circular, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit starts set, so hasPendingBindings() returns true until executeBindings() runs.
   */
  private long dirtyFlags = -1;

  public PreviewLiveWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is root slot 0 plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PreviewLiveWallpaperBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the progress bar first, so slot 2 is passed before slot 1 here.
    super(bindingComponent, root
        , (ProgressBar) bindings[2]
        , (VideoView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // After the root's own tag is cleared, this tags the root with this binding so the view can be
    // mapped back to it.
    setRootTag(root);
    // Called last, so the rebind request comes only after the fields are fully set up.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is set under the lock before requestRebind() runs outside it.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
