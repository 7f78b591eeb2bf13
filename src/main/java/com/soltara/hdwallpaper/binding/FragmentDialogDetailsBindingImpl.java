/*
 * Concrete binding for fragment_dialog_details. A single mapBindings pass over the inflated tree
 * fills a nine-slot array, using sViewsWithIds to put each identified view at its index and the
 * root at index 0. Those slots are cast and passed to the parent's fields. With no variables or
 * observed fields, the remaining methods only set, clear or test mDirtyFlags under the instance
 * lock, and invalidateAll() also requests a rebind.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class FragmentDialogDetailsBindingImpl extends FragmentDialogDetailsBinding {
    /**
     * No included layouts in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Map from view id to slot. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor
     * calls invalidateAll().
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // For example, R.id.text_title maps to 1. bindings[1] is cast to TextView and becomes
        // textTitle.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.date_text, 4);
        sViewsWithIds.put(R.id.text_size, 5);
        sViewsWithIds.put(R.id.text_resolution, 6);
        sViewsWithIds.put(R.id.text_path, 7);
        sViewsWithIds.put(R.id.text_name, 8);
    }

    public FragmentDialogDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is slot 0 plus the eight ids above. A new view needs a new put and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDialogDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in parent-constructor order, so slots are read out of sequence: 2, 4, 8,
        // 7, 6, 5, 1, 3.
        super(bindingComponent, root, (ImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[1], (View)bindings[3]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any earlier bits are replaced by 1 before requestRebind() runs.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings() zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply to the views, so zeroing the flags ends the binding pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true for every id.
        return true;
    }
}
