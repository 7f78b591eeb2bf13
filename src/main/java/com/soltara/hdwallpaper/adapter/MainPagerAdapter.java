/*
 * Builds the fragment for each page of a two-page downloads pager on first request. It keeps them
 * in a map keyed by position, so each page is created once per adapter and returned again on later
 * calls. Tab titles are read from string resources using the context given to the constructor, and
 * page count is fixed at two.
 */
package com.soltara.hdwallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltara.hdwallpaper.fragment.DownloadImageFragment;
import com.soltara.hdwallpaper.fragment.DownloadLiveWallpaperFragment;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.HashMap;

/**
 * Downloads pager: downloaded live wallpapers on page 0, downloaded images on page 1.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public static final int TAB_STATIC = 1;
    public static final int TAB_LIVE = 0;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    static final int PAGE_COUNT = 2;
    private Context context;

    public MainPagerAdapter(@NonNull FragmentManager fm, Context context) {
        // With this behavior only the visible page is resumed, so a hidden downloads page stays at
        // most started until it is selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int adapterPosition) {
        // Positions other than TAB_LIVE and TAB_STATIC fall through, and getItem then returns null
        // from the map.
        switch (adapterPosition) {
            case TAB_LIVE:
                if (fragments.get(adapterPosition) == null) {
                    fragments.put(adapterPosition, new DownloadLiveWallpaperFragment());
                }
                break;
            case TAB_STATIC:
                if (fragments.get(adapterPosition) == null) {
                    fragments.put(adapterPosition, new DownloadImageFragment());
                }
                break;
        }
        return fragments.get(adapterPosition);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than the two tabs yields an empty title.
        String tabTitle = "";
        switch (position) {
            case TAB_STATIC:
                tabTitle = context.getResources().getString(R.string.statc);
                break;
            case TAB_LIVE:
                tabTitle = context.getResources().getString(R.string.live);
                break;
        }
        return tabTitle;
    }

    @Override
    public int getCount() {
        // Has to match the two positions handled in getItem and getPageTitle.
        return PAGE_COUNT;
    }
}
