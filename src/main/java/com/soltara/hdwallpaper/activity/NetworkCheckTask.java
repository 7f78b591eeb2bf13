/*
 * Runs MainActivity's socket probe on a background thread, then, back on the main thread, reports
 * connected or disconnected to the owner's current fragment.
 */
package com.soltara.hdwallpaper.activity;

import android.os.AsyncTask;

final class NetworkCheckTask extends AsyncTask<Void, Void, Void> {
    boolean reachable;
    private final MainActivity owner;

    NetworkCheckTask(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Written on the worker thread and read in onPostExecute after the task completes.
        reachable = MainActivity.hasInternetConnection();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Passes along the owner's current Wi-Fi change count.
        if (!reachable) {
            // Network lost connection
            owner.notifyFragmentState(MainActivity.STATE_DISCONNECTED, owner.wifiChangeCount);
        } else {
            owner.notifyFragmentState(MainActivity.STATE_CONNECTED, owner.wifiChangeCount);
        }
        super.onPostExecute(aVoid);
    }
}
