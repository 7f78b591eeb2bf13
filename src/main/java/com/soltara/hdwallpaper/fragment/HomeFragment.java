/*
 * Hosts the main screen: a toolbar with search, download and favourites actions, a ViewPager of
 * content pages tied to a bottom bar, and a banner ad. setupViews builds these in that order and
 * registers this fragment in OnSaveListenerHolder, so a save reported through that holder reloads
 * the banner. The download and favourites screens open only while both storage permissions are
 * held; the missing ones are requested through EasyPermissions. refreshVisiblePages passes a state
 * and a count to each attached page of the pager.
 */
package com.soltara.hdwallpaper.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bsoft.core.AdHelper;
import com.bsoft.core.BannerAdLoader;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.adapter.HomePagerAdapter;
import com.soltara.hdwallpaper.binding.FragmentHomeLayoutBinding;
import com.soltara.hdwallpaper.d.OnSaveListener;
import com.soltara.hdwallpaper.d.OnSaveListenerHolder;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class HomeFragment extends BaseFragment implements OnSaveListener, EasyPermissions.PermissionCallbacks {
    private FragmentHomeLayoutBinding binding;
    private HomePagerAdapter adapter;
    private static final int REQUEST_DOWNLOAD = 291;
    private static final int REQUEST_FAVORITE = 292;
    private MainActivity activity;
    /**
     * Both entries must be held before the download or favourites screen opens; both tasks request
     * this same pair.
     */
    private String[] storagePermissions =
            new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    private String TAG = HomeFragment.class.getSimpleName();

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast allows only MainActivity as host; attaching to any other activity throws
        // ClassCastException here.
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupViews() {
        setupToolbar();
        setupPager();
        loadBanner();
        // Replaces whatever listener the shared holder had, so the most recently set-up view
        // receives onSave.
        OnSaveListenerHolder.getInstance().listener = this;
    }

    private void loadBanner() {
        // Binds the loader to this layout's adView with the ad unit from resources; onSave calls
        // this method again to load a new banner.
        BannerAdLoader bannerAd = BannerAdLoader.with(requireActivity(), binding.adView);
        bannerAd.setAdUnitId(getString(R.string.admob_banner_id))
                .load();
    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    private void setupPager() {
        ViewPager viewPager = binding.viewPager;
        adapter = new HomePagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one in memory instead of destroying
        // them when the user scrolls away.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the second page, index 1, rather than the first.
        viewPager.setCurrentItem(1);
        binding.bottomBar.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {

            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Passes a status change to every page fragment for which isAdded() is true. Page types other than
     * the three listed are skipped.
     */
    public final void refreshVisiblePages(int state, int wifiChangeCount) {
        PagerAdapter adapter = binding.viewPager.getAdapter();
        assert adapter != null;
        for (int i = 0; i < adapter.getCount(); i++) {

            // The page fragment for index i is fetched through instantiateItem; every item the
            // adapter gives must be a Fragment, or this cast throws.
            Fragment page = (Fragment)
                    binding.viewPager.getAdapter().instantiateItem(binding.viewPager, i);
            if (!page.isAdded()) continue;
            if (page instanceof ThemeFragment) {
                ((ThemeFragment) page).updateVisibility(state, wifiChangeCount);
            } else if (page instanceof HomeImageFragment) {
                ((HomeImageFragment) page).onLoadStateChanged(state, wifiChangeCount);
            } else if (page instanceof LiveWallpaperFragment) {
                ((LiveWallpaperFragment) page).onLoadStateChanged(state, wifiChangeCount);
            }
        }
    }

    private void initPager(ViewPager viewPager) {
        adapter = new HomePagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(1);
        binding.bottomBar.setupWithViewPager(binding.viewPager);
    }

    private void setupToolbar() {
        binding.toolBar.setTitle(R.string.app_name);
        binding.toolBar.inflateMenu(R.menu.home_menu);
        binding.toolBar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
    }

    /**
     * Returns false for every item, including the three it handles, which tells the toolbar the
     * click was not consumed; other ids do nothing.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                Fragment searchFragment = new SearchFragment();
                replaceFragment(searchFragment, true);
                break;
            case R.id.action_download:
                downloadTask();
                break;
            case R.id.action_favorite:
                favoriteTask();
                break;
        }
        return false;
    }

    @AfterPermissionGranted(REQUEST_FAVORITE)
    private void favoriteTask() {
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            Fragment favoriteFragment = new FavoriteFragment();
            replaceFragment(favoriteFragment, true);
            AdHelper.showAd();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_FAVORITE,
                    storagePermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_DOWNLOAD)
    private void downloadTask() {
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            Fragment downloadFragment = new DownloadPagerFragment();
            replaceFragment(downloadFragment, true);
            AdHelper.showAd();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_DOWNLOAD,
                    storagePermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the annotated reruns; without it a granted request would never
        // open the screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onSave() {
        loadBanner();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Logs the request code and the number of refused permissions.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A permission denied for good shows no system prompt on a new request, so the settings
        // dialog sends the user to the app's system settings instead.
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private static void doNothing() {
    }
}
