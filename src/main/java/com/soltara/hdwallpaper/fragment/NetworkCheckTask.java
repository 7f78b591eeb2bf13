/*
 * Probes reachability off the main thread, then, on the main thread, does one of three things. It
 * warns when there is no connection, offers a premium user the current page for download, or asks
 * a non-premium user to watch a rewarded video first. The viewer's shared dialogBuilder field
 * gates the prompt: a dialog is built and shown only when no builder is held, and both buttons
 * clear it so a later prompt can appear. Confirming stores pendingAction so the viewer's
 * onRewarded callback downloads the current page.
 */
package com.soltara.hdwallpaper.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.mobile.magic.dynamic.wallpaperhd.R;

final class NetworkCheckTask extends AsyncTask<Void, Void, Void> {

    final WallpaperViewerFragment viewer;
    boolean hasNetwork;

    NetworkCheckTask(WallpaperViewerFragment fragment) {
        viewer = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The socket probe can block until its timeout, so it runs here; the result reaches
        // onPostExecute through hasNetwork.
        hasNetwork = WallpaperViewerFragment.isNetworkAvailable();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!hasNetwork) {
            ToastUtils.showToastRes(viewer.context, R.string.need_wifi, R.drawable.bg_toast_warning);
            return;
        }
        if (!WallpaperPrefs.isPremium(viewer.context)) {
            androidx.appcompat.app.AlertDialog dialog = null;
            if (viewer.dialogBuilder == null) {
                viewer.dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(viewer.context);
                viewer.dialogBuilder.setTitle(viewer.context.getResources().getString(R.string.download_tittle))
                        .setMessage(viewer.context.getResources().getString(R.string.download_image))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes,
                                (d, w) -> onHdDownloadConfirmed(d, w))
                        .setNegativeButton(android.R.string.no,
                                (d, w) -> onHdDownloadCancelled(d, w));
                dialog = viewer.dialogBuilder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                }
            }
            // dialog stays null when a builder was already held, so a tap while an earlier prompt
            // is pending shows nothing new.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            viewer.downloadCurrentPage();
        }
        super.onPostExecute(result);
    }

    private void onHdDownloadConfirmed(DialogInterface dialog, int which) {
        viewer.pendingAction = 8;
        viewer.dialogBuilder = null;
        if (viewer.rewardedAd.isLoaded()) {
            viewer.rewardedAd.show();
        } else {
            ToastUtils.showToastRes(viewer.context, R.string.load_ads_fail, R.drawable.bg_toast_warning);
            viewer.loadRewardedAd();
        }
    }

    private void onHdDownloadCancelled(DialogInterface dialog, int which) {
        viewer.dialogBuilder = null;
    }
}
