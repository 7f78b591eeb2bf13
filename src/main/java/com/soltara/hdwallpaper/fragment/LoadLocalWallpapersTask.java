package com.soltara.hdwallpaper.fragment;

import android.os.AsyncTask;

import com.soltara.hdwallpaper.model.LocalWallpaper;

import java.util.List;

/**
 * Queries the viewer's local list off the main thread, because the MediaStore query and per-file
 * header decoding do disk I/O.
 */
final class LoadLocalWallpapersTask extends AsyncTask<Void, Void, Void> {

    final WallpaperViewerFragment viewer;

    LoadLocalWallpapersTask(WallpaperViewerFragment fragment) {
        viewer = fragment;
    }

    List<LocalWallpaper> found;

    @Override
    protected Void doInBackground(Void... params) {
        // Only the query runs here; the list is refilled on the main thread, the one thread that
        // reads it.
        found = WallpaperViewerFragment.queryLocalWallpapers(viewer.context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The list is cleared before refilling, so earlier entries are not duplicated.
        viewer.localWallpapers.clear();
        viewer.localWallpapers.addAll(found);
        super.onPostExecute(result);
    }
}
