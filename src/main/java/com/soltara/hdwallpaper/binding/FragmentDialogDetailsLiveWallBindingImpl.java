/*
 * Concrete binding for fragment_dialog_details_live_wall. The constructor runs mapBindings once to
 * fill a nine-slot array keyed by sViewsWithIds, keeps the root from slot 0, and passes the other
 * eight slots to the parent. The id-to-slot map is the same as in
 * FragmentDialogDetailsBindingImpl, so the two layouts must use matching view ids for these casts
 * to hold. No variables or observed fields exist, so the dirty-flag methods only set, clear and
 * read one long under the instance lock.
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

public final class FragmentDialogDetailsLiveWallBindingImpl extends FragmentDialogDetailsLiveWallBinding {
    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map filled by the static block. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be reset.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // For example, R.id.text_name maps to 8, and bindings[8] becomes textName after the
        // TextView cast.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.date_text, 4);
        sViewsWithIds.put(R.id.text_size, 5);
        sViewsWithIds.put(R.id.text_resolution, 6);
        sViewsWithIds.put(R.id.text_path, 7);
        sViewsWithIds.put(R.id.text_name, 8);
    }

    public FragmentDialogDetailsLiveWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 is the root slot plus eight registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDialogDetailsLiveWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent-constructor order reads the slots as 2, 4, 8, 7, 6, 5, 1, 3. A wrong index here
        // would pass a view to the wrong field or fail the cast.
        super(bindingComponent, root, (ImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[1], (View)bindings[3]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag. setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Issued after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flags to exactly 1 before requestRebind() is invoked.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from creation until executeBindings() sets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flags is the whole update.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true regardless of the id.
        return true;
    }
}
