/*
 * Builds a ProgressDialog whose indeterminate drawable is a new CircleLoadingIndicator, and does
 * not show it; the caller shows and dismisses it, since the user cannot cancel it.
 */
package com.soltara.hdwallpaper.dialog.avloading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog: the message beside a spinning CircleLoadingIndicator.
 */
public final class LoadingDialog {

    public static ProgressDialog createDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminateDrawable(new CircleLoadingIndicator());
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
