/*
 * Concrete binding for the photo pager layout. It gathers the views by id into an array, casts
 * each to the type the parent constructor expects and tracks one dirty bit. The binding has no
 * variables, so a rebind does nothing beyond clearing that bit.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class FragmentPhotoViewpagerBindingImpl extends FragmentPhotoViewpagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns each id an array slot starting at 1, because slot 0 holds the root, which is why
    // mapBindings is asked for ten slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.top_content, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.image_favorite, 4);
    sViewsWithIds.put(R.id.bottom_content, 5);
    sViewsWithIds.put(R.id.tittle_id, 6);
    sViewsWithIds.put(R.id.origin_btn, 7);
    sViewsWithIds.put(R.id.android_btn, 8);
    sViewsWithIds.put(R.id.ios_btn, 9);
  }
  /**
   * Starts with all bits set; invalidateAll() sets it to 1 and executeBindings() clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentPhotoViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPhotoViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is translated to parameter order, e.g. slot 1 (view_pager) becomes viewPager,
    // slot 6 (tittle_id) titleText and slot 0 rootLayout.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.soltara.hdwallpaper.view.ViewPagerFixed) bindings[1]
        );
    // The root's tag is cleared first, then setRootTag stores this binding on it for later lookups
    // by bind.
    this.rootLayout.setTag(null);
    setRootTag(root);

    // Starts dirty so the first frame triggers a rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, reports pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // With nothing to bind, executing only marks the binding clean.
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this always reports that no rebind is needed.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
  }
}
