/*
 * Concrete binding for fragment_download_image_layout. One mapBindings pass fills a three-slot
 * array: root at 0, recycle_download at 1, text_tittle at 2. The slots are cast and handed to the
 * parent. Without variables or observed fields, invalidateAll(), executeBindings() and
 * hasPendingBindings() only set, clear and test mDirtyFlags under the instance lock.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class FragmentDownloadImageLayoutBindingImpl extends FragmentDownloadImageLayoutBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at start, so the binding is dirty before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.recycle_download, 1);
        sViewsWithIds.put(R.id.text_tittle, 2);
    }

    public FragmentDownloadImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root slot plus two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDownloadImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes recycleDownload and bindings[2] becomes textTittle, matching the
        // puts above.
        super(bindingComponent, root, (RecyclerView)bindings[1], (TextView)bindings[2]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Pending bits are replaced by 1 before requestRebind() is called.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings() zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the update consists only of this reset.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores its arguments and returns true.
        return true;
    }
}
