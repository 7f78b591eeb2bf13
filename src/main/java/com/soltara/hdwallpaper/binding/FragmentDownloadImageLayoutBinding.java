/*
 * Holds typed references to a RecyclerView and a TextView from the fragment_download_image_layout
 * layout and provides entry points to obtain this abstract type. The inflate overloads end in
 * DataBindingUtil.inflate with R.layout.fragment_download_image_layout. The bind overloads wrap an
 * existing tree through ViewDataBinding.bind. FragmentDownloadImageLayoutBindingImpl finds both
 * views and passes them to the protected constructor.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentDownloadImageLayoutBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final RecyclerView recycleDownload;

    /**
     * Filled from the view with id R.id.text_tittle, spelled the same way in the field.
     */
    @androidx.annotation.NonNull
    public final TextView textTittle;

    /**
     * Passing 0 to super means no observable local fields. Both views are stored as given.
     */
    protected FragmentDownloadImageLayoutBinding(DataBindingComponent bindingComponent, View root_, RecyclerView recycleDownload, TextView textTittle) {
        super(bindingComponent, root_, 0);
        this.recycleDownload = recycleDownload;
        this.textTittle = textTittle;
    }

    @androidx.annotation.NonNull
    private static FragmentDownloadImageLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component, possibly null, and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDownloadImageLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the tree is added to root. Otherwise root only supplies layout
        // parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_download_image_layout, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    private static FragmentDownloadImageLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Adds the default component and delegates.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDownloadImageLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Produces a detached tree that the caller must attach.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_download_image_layout, null, false, bindingComponent);
    }

    private static FragmentDownloadImageLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Default component, then the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    private static FragmentDownloadImageLayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The view must be an inflated fragment_download_image_layout root, and the cast relies on
        // the library's mapping for that id.
        return (FragmentDownloadImageLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_download_image_layout);
    }
}
