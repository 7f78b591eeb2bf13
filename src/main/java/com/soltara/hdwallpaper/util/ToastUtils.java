/*
 * Shows short custom toasts whose message view is inflated from toast_view and given one of three
 * drawable backgrounds: success, warning or danger. Every variant ends in showToast, and the Res
 * variants first resolve a string resource through the context. A private helper also vibrates the
 * device.
 */
package com.soltara.hdwallpaper.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.mobile.magic.dynamic.wallpaperhd.R;

public final class ToastUtils {
    public static final int successBackground = R.drawable.bg_toast_success;
    public static final int warningBackground = R.drawable.bg_toast_warning;
    public static final int dangerBackground = R.drawable.bg_toast_danger;

    private static void showToast(Context ctx, String text, @DrawableRes int background) {
        Toast toast = new Toast(ctx);

        // Inflated with a null parent because the toast has no container, then set on a new Toast
        // in place of makeText's default layout.
        View contentView = LayoutInflater.from(ctx)
                .inflate(R.layout.toast_view, null);

        TextView text_message = contentView.findViewById(R.id.text_message);
        text_message.setText(text);
        // The background goes on the message TextView itself, not on the inflated root.
        text_message.setBackgroundResource(background);

        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastRes(Context ctx, int stringRes, @DrawableRes int background) {
        showToast(ctx, ctx.getString(stringRes), background);
    }

    private static void showSuccessToast(Context context, String text) {
        showToast(context, text, successBackground);
    }

    private static void showSuccessToastRes(Context ctx, int stringRes) {
        showToastRes(ctx, stringRes, successBackground);
    }

    private static void showWarningToast(Context context, String text) {
        showToast(context, text, warningBackground);
    }

    private static void showWarningToastRes(Context ctx, int stringRes) {
        showToastRes(ctx, stringRes, warningBackground);
    }

    private static void showDangerToast(Context context, String text) {
        showToast(context, text, dangerBackground);
    }

    private static void showDangerToastRes(Context ctx, int stringRes) {
        showToastRes(ctx, stringRes, dangerBackground);
    }


    private static void vibrate(Context context) {
        // Uses the single-duration overload, with no amplitude or pattern, and needs the vibrate
        // permission.
        Vibrator mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(200L);
    }
}
