/*
 * Holds typed references to the five views of the fragment_detail_theme_layout layout and offers
 * inflate and bind entry points that produce an object of this abstract type. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_detail_theme_layout. Each bind
 * overload ends in ViewDataBinding.bind with the same layout id.
 * FragmentDetailThemeLayoutBindingImpl supplies the located views to the protected constructor.
 * Overloads without a component argument substitute DataBindingUtil.getDefaultComponent() and
 * delegate.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentDetailThemeLayoutBinding extends ViewDataBinding {
    /**
     * All five fields are final and set once in the constructor.
     */
    @androidx.annotation.NonNull
    public final FrameLayout adView;

    /**
     * Typed as the AVLoadingIndicatorView widget from the com.wang.avi library, so the layout must
     * declare that class for the cast in the subclass to succeed.
     */
    @androidx.annotation.NonNull
    public final AVLoadingIndicatorView avLoading;

    @androidx.annotation.NonNull
    public final RecyclerView recycleTheme;

    /**
     * In the subclass this field receives slot 0 of the mapped array, the layout's root view.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @androidx.annotation.NonNull
    public final Toolbar toolBar;

    /**
     * Passing 0 to super declares no observable local fields. The five views are stored unchanged.
     */
    protected FragmentDetailThemeLayoutBinding(DataBindingComponent bindingComponent, View root_, FrameLayout adView, AVLoadingIndicatorView avLoading, RecyclerView recycleTheme, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolBar) {
        super(bindingComponent, root_, 0);
        this.adView = adView;
        this.avLoading = avLoading;
        this.recycleTheme = recycleTheme;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolBar = toolBar;
    }

    @androidx.annotation.NonNull
    private static FragmentDetailThemeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component, which may be null, and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDetailThemeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root. When it is false, a null
        // root is allowed.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail_theme_layout, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    private static FragmentDetailThemeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDetailThemeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Null parent and false mean the returned tree is detached, and the caller must attach it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail_theme_layout, null, false, bindingComponent);
    }

    private static FragmentDetailThemeLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default component and delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    private static FragmentDetailThemeLayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Expects the root of an already inflated fragment_detail_theme_layout. The cast depends
        // on the library mapping that layout id to this type.
        return (FragmentDetailThemeLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_detail_theme_layout);
    }
}
