/*
 * Concrete binding for the live-wallpaper layout. It resolves the views into an array by id, hands
 * them to the parent constructor in its parameter order and tracks a single dirty bit. The binding
 * has no variables, so executeBindings only clears that bit.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class FragmentLiveWallpaperBindingImpl extends FragmentLiveWallpaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; the root takes slot 0 and is not
    // listed, so mapBindings is asked for 5 slots for the four ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.internetLoading, 1);
    sViewsWithIds.put(R.id.content_no_internet, 2);
    sViewsWithIds.put(R.id.retry_action, 3);
    sViewsWithIds.put(R.id.recycle_live, 4);
  }
  /**
   * Starts with all bits set; invalidateAll() narrows it to 1 and executeBindings() clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentLiveWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentLiveWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into the parent's parameter order, e.g. slot 2 (content_no_internet)
    // becomes contentNoInternet and slot 0 becomes swipeRefreshLayout.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.Button) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
    // Clears the root's tag before setRootTag stores this binding on it, which is how a later bind
    // on the same view finds this binding.
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);

    // Marks the binding dirty right after construction so a first rebind is scheduled.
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
        // Stays pending from invalidateAll until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a rebind only marks the binding clean.
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a field change never requires a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }
}
