/*
 * Feeds a ViewPager with three fixed tabs for trending images, live wallpapers and categories.
 * getItem creates each tab's fragment on first request and caches it by position in a map.
 * getPageTitle returns the matching string resource for each tab. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is moved to the resumed
 * state.
 */
package com.soltara.hdwallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltara.hdwallpaper.fragment.HomeImageFragment;
import com.soltara.hdwallpaper.fragment.LiveWallpaperFragment;
import com.soltara.hdwallpaper.fragment.ThemeFragment;
import com.soltara.hdwallpaper.model.CategoryId;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.HashMap;
import java.util.List;

public final class HomePagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_TOP_TRENDING = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_CATEGORY = 2;
    static final int TAB_COUNT = 3;
    private Context context;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private List<CategoryId> categories;

    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case TAB_TOP_TRENDING: {
                if(fragments.get(position) == null) {
                    HomeImageFragment homeImageFragment = new HomeImageFragment();
                    fragments.put(position, homeImageFragment);
                }
                break;
            }
            case TAB_LIVE: {
                if(fragments.get(position) == null) {
                    LiveWallpaperFragment fragment = new LiveWallpaperFragment();
                    fragments.put(position, fragment);
                }
                break;
            }
            case TAB_CATEGORY: {
                if(fragments.get(position) == null) {
                    ThemeFragment themeFragment = new ThemeFragment();
                    fragments.put(position, themeFragment);
                }
                break;
            }
        }
        // Positions outside 0 to 2 match no case and return null.
        return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Unknown positions get an empty title.
        String title = "";
        switch (position) {
            case TAB_TOP_TRENDING: {
                title = context.getResources().getString(R.string.top_trending);
                break;
            }
            case TAB_LIVE: {
                title = context.getResources().getString(R.string.live);
                break;
            }
            case TAB_CATEGORY: {
                title = context.getResources().getString(R.string.category);
                break;
            }
        }
        return title;
    }

    @Override
    public final int getCount() {
        return TAB_COUNT;
    }
}
