/*
 * Posted by ThemeNetworkCheckTask when the connection is back but no categories are loaded: hides
 * the loading view, shows the theme grid and loads categories again.
 */
package com.soltara.hdwallpaper.fragment;

import android.view.View;

final class ShowContentRunnable implements Runnable {
    final ThemeNetworkCheckTask task;
    ShowContentRunnable(ThemeNetworkCheckTask themeNetworkCheckTask) {
        this.task = themeNetworkCheckTask;
    }

    @Override
    public final void run() {
        this.task.fragment.binding.loadInternet.setVisibility(View.GONE);
        this.task.fragment.binding.recycleTheme.setVisibility(View.VISIBLE);
        this.task.fragment.loadCategories();
    }
}
