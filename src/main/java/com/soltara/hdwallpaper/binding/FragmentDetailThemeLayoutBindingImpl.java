/*
 * Concrete binding for fragment_detail_theme_layout, built by one mapBindings pass that fills a
 * five-slot array using the ids registered in sViewsWithIds. Unlike layouts with a separate root
 * field, slot 0 here is the SwipeRefreshLayout, which the parent stores as swipeRefreshLayout. No
 * variables or observed fields exist, so invalidateAll(), executeBindings() and
 * hasPendingBindings() only set, clear and test one flag word under the instance lock.
 */
package com.soltara.hdwallpaper.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentDetailThemeLayoutBindingImpl extends FragmentDetailThemeLayoutBinding {
    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 4. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty even before invalidateAll() runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // For example, R.id.recycle_theme maps to 2, so bindings[2] becomes recycleTheme after the
        // RecyclerView cast.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.recycle_theme, 2);
        sViewsWithIds.put(R.id.av_loading, 3);
        sViewsWithIds.put(R.id.ad_view, 4);
    }

    public FragmentDetailThemeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 is slot 0 plus the four registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDetailThemeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root arrives as bindings[0] and becomes swipeRefreshLayout, so no separate root
        // field is kept.
        super(bindingComponent, root, (FrameLayout)bindings[4], (AVLoadingIndicatorView)bindings[3], (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[0], (Toolbar)bindings[1]);
        // Clears the root's tag through the parent's field. setRootTag then stores this binding on
        // the root view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Last step, so the rebind request happens after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags become exactly 1, dropping any other pending bits, before requestRebind() is called.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings() runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flags completes the binding.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the id and value and reports true.
        return true;
    }
}
