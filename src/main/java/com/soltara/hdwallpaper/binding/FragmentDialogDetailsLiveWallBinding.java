/*
 * Holds typed references to eight views of the fragment_dialog_details_live_wall layout and
 * exposes inflate and bind entry points. The inflate overloads end in DataBindingUtil.inflate with
 * R.layout.fragment_dialog_details_live_wall, and the bind overloads end in ViewDataBinding.bind
 * with the same id. The field names and types match FragmentDialogDetailsBinding, but the two are
 * unrelated types, so an object of one cannot stand in for the other.
 * FragmentDialogDetailsLiveWallBindingImpl supplies the views to the protected constructor.
 */
package com.soltara.hdwallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class FragmentDialogDetailsLiveWallBinding extends ViewDataBinding {
    /**
     * Receives the view with id R.id.close_btn from the subclass.
     */
    @androidx.annotation.NonNull
    public final ImageView closeButton;

    @androidx.annotation.NonNull
    public final TextView dateText;

    @androidx.annotation.NonNull
    public final TextView textName;

    @androidx.annotation.NonNull
    public final TextView textPath;

    @androidx.annotation.NonNull
    public final TextView textResolution;

    @androidx.annotation.NonNull
    public final TextView textSize;

    @androidx.annotation.NonNull
    public final TextView textTitle;

    /**
     * Plain View type, so the subclass cast accepts any view class.
     */
    @androidx.annotation.NonNull
    public final View viewLine;

    /**
     * super with 0 registers no observable local fields. The views are kept exactly as given.
     */
    protected FragmentDialogDetailsLiveWallBinding(DataBindingComponent bindingComponent, View root_, ImageView closeButton, TextView dateText, TextView textName, TextView textPath, TextView textResolution, TextView textSize, TextView textTitle, View viewLine) {
        super(bindingComponent, root_, 0);
        this.closeButton = closeButton;
        this.dateText = dateText;
        this.textName = textName;
        this.textPath = textPath;
        this.textResolution = textResolution;
        this.textSize = textSize;
        this.textTitle = textTitle;
        this.viewLine = viewLine;
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsLiveWallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Default component, which may be null, then delegation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsLiveWallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the tree is added to root. When it is false, root may be
        // null.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details_live_wall, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsLiveWallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Supplies the default component and delegates.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsLiveWallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Returns a detached tree with no parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details_live_wall, null, false, bindingComponent);
    }

    private static FragmentDialogDetailsLiveWallBinding bind(@androidx.annotation.NonNull View view) {
        // Default component, then the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    private static FragmentDialogDetailsLiveWallBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The view must be an inflated fragment_dialog_details_live_wall root. The cast depends on
        // the library returning this type for that id.
        return (FragmentDialogDetailsLiveWallBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_dialog_details_live_wall);
    }
}
