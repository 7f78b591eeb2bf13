/*
 * Decides, after a network probe, how an original-size download of the current PhotoViewerFragment
 * page starts. doInBackground runs the blocking socket probe off the main thread and keeps the
 * result in a field, which onPostExecute reads later on the main thread. With no connection it
 * only warns. Premium users go straight to the fragment's download prompt. Everyone else gets a
 * confirm dialog whose yes button stores the original slot and shows the fragment's rewarded ad,
 * so the download itself happens later in the fragment's onRewarded.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.mobile.magic.dynamic.wallpaperhd.R;

@SuppressLint("StaticFieldLeak")
final class PhotoNetworkCheckTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * main thread, so no extra locking is needed.
     */
    boolean networkAvailable;
    /**
     * The fragment whose context, dialog builder, rewarded ad and pending slot this task reads and
     * writes.
     */
    final PhotoViewerFragment fragment;

    PhotoNetworkCheckTask(PhotoViewerFragment photoViewer) {
        this.fragment = photoViewer;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        networkAvailable = PhotoViewerFragment.isNetworkAvailable();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (!networkAvailable) {
            ToastUtils.showToastRes(
                    fragment.context,
                    R.string.need_wifi,
                    R.drawable.bg_toast_warning);
        } else {
            if (!WallpaperPrefs.isPremium(fragment.context)) {
                AlertDialog alertDialog = null;
                // The fragment's builder field also marks a pending confirm dialog. When it is
                // already set, alertDialog stays null and nothing is shown; each yes or no handler
                // clears it again.
                if (((PhotoViewerFragment) fragment).alertDialogBuilder == null) {
                    ((PhotoViewerFragment) fragment).alertDialogBuilder = new AlertDialog.Builder(fragment.context);

                    ((PhotoViewerFragment) fragment).alertDialogBuilder.setTitle(fragment.context.getResources().getString(R.string.download_tittle))
                            .setMessage(fragment.context.getResources().getString(R.string.download_image))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, (DialogInterface.OnClickListener) (dialog, which) -> onAdDialogYes(dialog, which))
                            .setNegativeButton(android.R.string.no, (DialogInterface.OnClickListener) (dialog, which) -> onAdDialogNo(dialog, which));

                    alertDialog = ((PhotoViewerFragment) fragment).alertDialogBuilder.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    }
                }

                // Only a dialog created in this same call is shown.
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
            } else {
                ((PhotoViewerFragment) fragment).prepareCurrentDownload();
            }
        }
        super.onPostExecute(aVoid);
    }

    private void onAdDialogYes(DialogInterface dialog, int which) {
        // Slot 8: the original-size download
        ((PhotoViewerFragment) fragment).pendingDownloadType = 8;
        ((PhotoViewerFragment) fragment).alertDialogBuilder = null;
        // With no ad ready the user is warned and a new load starts so a later tap can retry; the
        // stored slot stays set but nothing downloads on this path.
        if (((PhotoViewerFragment) fragment).rewardAd.isLoaded()) {
            ((PhotoViewerFragment) fragment).rewardAd.show();
        } else {
            ToastUtils.showToastRes(
                    fragment.context,
                    R.string.load_ads_fail,
                    R.drawable.bg_toast_warning);

            ((PhotoViewerFragment) fragment).loadRewardAd();
        }
    }

    /**
     * Clearing the builder lets the next request build a fresh dialog.
     */
    private void onAdDialogNo(DialogInterface dialog, int which) {
        ((PhotoViewerFragment) fragment).alertDialogBuilder = null;
    }
}
