/*
 * Creates the theme-layout binding. mapBindings fills a 6-slot array from the root using the
 * id-to-slot table, and the constructor casts slots 1 to 5 into the superclass fields while
 * keeping slot 0 as the root ConstraintLayout. dirtyFlags, guarded by the instance lock, is set by
 * invalidateAll, tested by hasPendingBindings and reset by executeBindings. executeBindings binds
 * nothing else, because there are no variables or expressions.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class ThemeBindingImpl extends ThemeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Binding slot index for each view id of the layout
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.load_internet, 1);
    sViewsWithIds.put(R.id.content_no_internet, 2);
    sViewsWithIds.put(R.id.retry_action, 3);
    sViewsWithIds.put(R.id.recycle_theme, 4);
    sViewsWithIds.put(R.id.ad_view, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits start set, so hasPendingBindings() returns true until executeBindings() runs.
   */
  private long dirtyFlags = -1;

  public ThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is root slot 0 plus the five mapped ids, so the indices run from 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order: the FrameLayout is slot 5 and the ProgressBar is slot
    // 1, so the table and these indices must change together.
    super(bindingComponent, root
        , (FrameLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[1]
        , (RecyclerView) bindings[4]
        , (Button) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are assigned, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0 under the lock, then calls requestRebind() outside it.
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
    // There are no observed fields, so no change is handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and does not keep the value.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Uses the same lock as invalidateAll() and hasPendingBindings(), so a torn long write is never seen.
      dirtyFlags = 0;
    }
  }
}
