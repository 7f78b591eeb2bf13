/*
 * Concrete binding for activity_preview_live_wallpaper. The constructor walks the inflated tree
 * once through mapBindings, which uses sViewsWithIds to drop each identified view into a fixed
 * array slot, and then hands those slots to the parent's final fields. The layout declares no
 * variables and no observed fields, so the remaining methods only move mDirtyFlags between nonzero
 * and zero under the instance lock. invalidateAll() sets the flags and requests a rebind,
 * executeBindings() clears them, and hasPendingBindings() reads them.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class ActivityPreviewLiveWallpaperBindingImpl extends ActivityPreviewLiveWallpaperBinding {
    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array from mapBindings. Index 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all 64 bits set), so the binding counts as dirty before the constructor
     * reaches invalidateAll().
     */
    private long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout, taken from slot 0 so that its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // For example, the view with id R.id.back_button lands in bindings[4]. The constructor
        // casts that slot to ImageView and passes it on as backButton.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.viewClick, 2);
        sViewsWithIds.put(R.id.top_content, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.favorite_btn, 5);
        sViewsWithIds.put(R.id.progress_circular, 6);
        sViewsWithIds.put(R.id.set_wallpaper, 7);
    }

    public ActivityPreviewLiveWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slot 0 plus the seven ids registered above. Adding a view
        // needs both a new put and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPreviewLiveWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so each cast must match
        // the index given in sViewsWithIds.
        super(bindingComponent, root, (ImageView)bindings[4], (ImageView)bindings[5], (ProgressBar)bindings[6], (ImageView)bindings[7], (ConstraintLayout)bindings[3], (VideoView)bindings[1], (View)bindings[2]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root view so it can
        // be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 1 before requestRebind() runs.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings() sets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so clearing the flags is the entire update.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the parent, no observed field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id and value.
        return true;
    }
}
