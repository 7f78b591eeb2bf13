/*
 * Runs the internet probe off the main thread, then on the main thread swaps the no-internet panel
 * for a loading view. With no categories loaded it posts ShowContentRunnable after 1200 ms to
 * reload them; otherwise it shows the grid again after 1000 ms. When the probe fails,
 * onPostExecute leaves the views unchanged.
 */
package com.soltara.hdwallpaper.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

final class ThemeNetworkCheckTask extends AsyncTask {
    final ThemeFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread.
     */
    boolean connected;
    ThemeNetworkCheckTask(ThemeFragment themeFragment) {
        this.fragment = themeFragment;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (connected) {
            if (fragment.categories.isEmpty()) {
                fragment.binding.loadInternet.setVisibility(View.VISIBLE);
                fragment.binding.contentNoInternet.setVisibility(View.GONE);
                new Handler().postDelayed(new ShowContentRunnable(this), 1200);

            } else {
                fragment.binding.loadInternet.setVisibility(View.VISIBLE);
                fragment.binding.contentNoInternet.setVisibility(View.GONE);

                new Handler().postDelayed(() -> showContent(),1000);

            }

        }
        super.onPostExecute(result);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        connected = ThemeFragment.hasInternet();
        return null;
    }

  /**
   * checkInternet and showResult repeat doInBackground and onPostExecute step for step.
   */
  private Void checkInternet() {
    connected = ThemeFragment.hasInternet();
    return null;
  }

  private void showResult(Void v) {
    if (connected) {
      if (fragment.categories.isEmpty()) {
        fragment.binding.loadInternet.setVisibility(View.VISIBLE);
        fragment.binding.contentNoInternet.setVisibility(View.GONE);
        new Handler().postDelayed(new ShowContentRunnable(this), 1200);

      } else {
        fragment.binding.loadInternet.setVisibility(View.VISIBLE);
        fragment.binding.contentNoInternet.setVisibility(View.GONE);

        new Handler().postDelayed(() -> showContent(),1000);

      }

    }
    super.onPostExecute(v);
  }
  private void showContent(){
    fragment.binding.loadInternet.setVisibility(View.GONE);
    fragment.binding.recycleTheme.setVisibility(View.VISIBLE);
  }
}
