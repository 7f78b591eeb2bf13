/*
 * Holds typed references to eight views of the fragment_dialog_details layout, one ImageView, six
 * TextViews and a plain View, and provides inflate and bind entry points. The inflate overloads
 * end in DataBindingUtil.inflate with R.layout.fragment_dialog_details, and the bind overloads end
 * in ViewDataBinding.bind with that id. FragmentDialogDetailsBindingImpl locates the views and
 * passes them to the protected constructor. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate.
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

public abstract class FragmentDialogDetailsBinding extends ViewDataBinding {
    /**
     * Fed by the view with id R.id.close_btn in the subclass, so the field name and the layout id
     * differ.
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
     * Declared as plain View, so any view type in the layout satisfies the subclass cast.
     */
    @androidx.annotation.NonNull
    public final View viewLine;

    /**
     * The 0 given to super means no observable local fields. Each argument is stored as passed.
     */
    protected FragmentDialogDetailsBinding(DataBindingComponent bindingComponent, View root_, ImageView closeButton, TextView dateText, TextView textName, TextView textPath, TextView textResolution, TextView textSize, TextView textTitle, View viewLine) {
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
    private static FragmentDialogDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Default component, possibly null, then the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the tree joins root. When it is false, root only shapes
        // layout parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Adds the default component and delegates.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    private static FragmentDialogDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Builds a detached tree with no parent layout parameters, which the caller attaches
        // later.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details, null, false, bindingComponent);
    }

    private static FragmentDialogDetailsBinding bind(@androidx.annotation.NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    private static FragmentDialogDetailsBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_dialog_details tree. The cast trusts the library
        // to return this type for that id.
        return (FragmentDialogDetailsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_dialog_details);
    }
}
