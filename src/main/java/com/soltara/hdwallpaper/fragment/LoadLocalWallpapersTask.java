package com.soltara.hdwallpaper.fragment;

import android.os.AsyncTask;

/**
 * Fills the viewer's local list off the main thread, because the MediaStore query and per-file
 * header decoding do disk I/O.
 */
final class LoadLocalWallpapersTask extends AsyncTask<Void, Void, Void> {

    final WallpaperViewerFragment viewer;

    LoadLocalWallpapersTask(WallpaperViewerFragment fragment) {
        viewer = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The list is cleared before refilling, so earlier entries are not duplicated.
        viewer.localWallpapers.clear();
        viewer.localWallpapers.addAll(WallpaperViewerFragment.queryLocalWallpapers(viewer.context));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
