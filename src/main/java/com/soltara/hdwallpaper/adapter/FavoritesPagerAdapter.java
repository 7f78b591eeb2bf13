/*
 * Supplies the two pages of a favorites pager, live wallpapers first and still images second. Each
 * page fragment is created the first time it is asked for and cached in a map keyed by position,
 * so later requests for the same page return the same instance. Page titles are read from string
 * resources through the context passed to the constructor.
 */
package com.soltara.hdwallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltara.hdwallpaper.fragment.FavoriteImageFragment;
import com.soltara.hdwallpaper.fragment.FavoriteLiveFragment;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.HashMap;

public final class FavoritesPagerAdapter extends FragmentPagerAdapter {
    public static final int TAB_STATIC = 1;
    public static final int TAB_LIVE = 0;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    static final int PAGE_COUNT = 2;
    private Context context;

    public FavoritesPagerAdapter(@NonNull FragmentManager fm, Context context) {
        // With this behavior only the page on screen is resumed; the other cached page stays at
        // most started until it is selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int adapterPosition) {
        // A position other than 0 or 1 creates nothing, so the map lookup below returns null for
        // it.
        switch (adapterPosition) {
            case TAB_LIVE:
                if (fragments.get(adapterPosition) == null) {
                    fragments.put(adapterPosition, new FavoriteLiveFragment());
                }
                break;
            case TAB_STATIC:
                if (fragments.get(adapterPosition) == null) {
                    fragments.put(adapterPosition, new FavoriteImageFragment());
                }
                break;
        }
        return fragments.get(adapterPosition);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the two tabs get an empty title.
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
        // Must stay equal to the number of tab constants handled in getItem and getPageTitle.
        return PAGE_COUNT;
    }
}
