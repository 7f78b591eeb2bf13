/*
 * Builds the concrete binding for the preview-download layout. The constructor has mapBindings
 * walk the root view and fill a 13-slot array using the static id-to-slot table, then casts each
 * slot into the matching superclass field. Slot 0 holds the root ConstraintLayout, and slots 1 to
 * 12 hold the views whose ids are in the table. One dirtyFlags value, guarded by the instance
 * lock, links invalidateAll, hasPendingBindings and executeBindings; since there are no variables
 * or expressions, executing only clears that value.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.mobile.magic.dynamic.wallpaperhd.R;

public final class PreviewDownloadImageBindingImpl extends PreviewDownloadImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Binding slot index for each view id of the layout
  static {
    // There are no included layouts, so mapBindings receives null for them.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_content, 1);
    sViewsWithIds.put(R.id.top_content, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.open_with_btn, 4);
    sViewsWithIds.put(R.id.delete_btn, 5);
    sViewsWithIds.put(R.id.more_button, 6);
    sViewsWithIds.put(R.id.progress_circular, 7);
    sViewsWithIds.put(R.id.bottom_content, 8);
    sViewsWithIds.put(R.id.set_textView, 9);
    sViewsWithIds.put(R.id.home_screen, 10);
    sViewsWithIds.put(R.id.lock_screen, 11);
    sViewsWithIds.put(R.id.lock_home_screen_button, 12);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A value of -1 sets every bit, so hasPendingBindings() reports pending work from construction until executeBindings() clears
   * it.
   */
  private long dirtyFlags = -1;

  public PreviewDownloadImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is root slot 0 plus the 12 ids mapped above, so the array indices run from 0 to 12 and
    // line up with the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PreviewDownloadImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: backButton comes from slot
    // 3 and imageContent from slot 1. Renumbering the table without updating these indices makes a
    // cast fail or puts a view in the wrong field.
    super(bindingComponent, root
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[5]
        , (TextView) bindings[10]
        , (PhotoView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the root's own tag and then calling setRootTag stores this binding on the root
    // view, so that view can later be resolved back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is requested only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used. It is set under the lock, and requestRebind() is then called outside the lock.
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
    // No observable fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing, because the layout declares no variables.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
