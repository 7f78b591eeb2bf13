/*
 * Creates the search-layout binding. mapBindings fills an 8-slot array from the root view through
 * the id-to-slot table, and the constructor casts the slots into the seven superclass fields,
 * keeping slot 0 as the root ConstraintLayout. The instance lock guards dirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings resets. No variables or
 * expressions exist, so nothing else is bound.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class SearchBindingImpl extends SearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Binding slot index for each view id of the layout
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.search_view, 3);
    sViewsWithIds.put(R.id.recycle_search, 4);
    sViewsWithIds.put(R.id.text_no_image, 5);
    sViewsWithIds.put(R.id.progress_circular, 6);
    sViewsWithIds.put(R.id.ad_view, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The initial -1 marks every bit dirty until executeBindings() resets it to 0.
   */
  private long dirtyFlags = -1;

  public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is slot 0 for the root plus the seven ids mapped above, which gives indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters: the FrameLayout comes first from slot 7 and the
    // LinearLayout last from slot 1. Any change to the table needs matching index changes here.
    super(bindingComponent, root
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[4]
        , (EditText) bindings[3]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the root's tag before setRootTag(root) leaves the root tagged with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This is the last step, so requestRebind runs only once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is set, and requestRebind() runs after the lock is released.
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
    // Nothing is observed, so every change is reported as unhandled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id without keeping the value, since no variables exist.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Shares the lock with invalidateAll() and hasPendingBindings(), because long writes are not atomic without it.
      dirtyFlags = 0;
    }
  }
}
