/*
 * Hosts a ViewPager over MainPagerAdapter's child fragments, linked to bottomBar. It keeps two
 * pages on each side of the current one alive, loads a banner ad into adView and pops the back
 * stack when the toolbar navigation icon is pressed. When a page is selected, page 0 calls
 * onLoadComplete on the listener in OnLoadListenerHolder, and page 1 calls onRefresh on the
 * listener in OnRefreshListenerHolder. Those singleton fields must already hold listeners; for
 * example, DownloadLiveWallpaperFragment registers itself as the refresh listener in its
 * setupViews.
 */
package com.soltara.hdwallpaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bsoft.core.BannerAdLoader;
import com.soltara.hdwallpaper.adapter.MainPagerAdapter;
import com.soltara.hdwallpaper.binding.FragmentDownloadPagerLayoutBinding;
import com.soltara.hdwallpaper.d.OnLoadListenerHolder;
import com.soltara.hdwallpaper.d.OnRefreshListenerHolder;
import com.mobile.magic.dynamic.wallpaperhd.R;

public final class DownloadPagerFragment extends BaseFragment {

    FragmentDownloadPagerLayoutBinding binding;

    private MainPagerAdapter pagerAdapter;

    public DownloadPagerFragment() {

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_pager_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Performs the same pager, bottom bar and page-change wiring as setupViews, without the
     * toolbar handler or the ad. Each call adds one more page-change listener.
     */
    private void setupViewPager() {

        ViewPager pager = binding.viewPager;
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), context);
        pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so the page fragments, and the
        // listeners they register, are not destroyed when the user swaps pages.
        pager.setOffscreenPageLimit(2);

        binding.bottomBar.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

                if (binding.viewPager.getAdapter() != null) {
                    // Asks the adapter for the item at the selected position before calling the
                    // listeners.
                    binding.viewPager.getAdapter().instantiateItem(binding.viewPager, position);

                    switch (position) {
                        case 0:
                            OnLoadListenerHolder.getInstance().listener.onLoadComplete();
                            break;
                        case 1:
                            // For DownloadLiveWallpaperFragment, this onRefresh ends any selection
                            // action mode that is still open.
                            OnRefreshListenerHolder.getInstance().listener.onRefresh();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the adapter, offscreen limit and bottom bar on the given pager, but adds no page-change
     * listener, so selecting a page then notifies no holder.
     */
    private void configurePager(ViewPager pager) {
        this.pagerAdapter = new MainPagerAdapter(this.getChildFragmentManager(), this.context);
        pager.setAdapter(this.pagerAdapter);
        pager.setOffscreenPageLimit(2);
        this.binding.bottomBar.setupWithViewPager(this.binding.viewPager);
    }

    private void loadAd() {
        BannerAdLoader.with(requireActivity(), binding.adView).setAdUnitId(getString(R.string.admob_banner_id)).load();
    }

    private void setupToolbar() {
        this.binding.toolBar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        // Does nothing while getFragmentManager() is null.
        if (this.getFragmentManager() != null) {
            this.getFragmentManager().popBackStack();
        }
    }

    /**
     * Combines the pager wiring, the page-change callbacks, the toolbar back handler and the
     * banner ad load in one pass.
     */
    @Override
    protected final void setupViews() {

        ViewPager pager = binding.viewPager;
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), context);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(2);

        binding.bottomBar.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

                if (binding.viewPager.getAdapter() != null) {
                    binding.viewPager.getAdapter().instantiateItem(binding.viewPager, position);

                    switch (position) {
                        case 0:
                            OnLoadListenerHolder.getInstance().listener.onLoadComplete();
                            break;
                        case 1:
                            OnRefreshListenerHolder.getInstance().listener.onRefresh();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });

        binding.toolBar.setNavigationOnClickListener(view -> onNavigationClick(view));
        // The ad unit id comes from a string resource; requireActivity() throws if the fragment is
        // not attached at this point.
        BannerAdLoader.with(requireActivity(), binding.adView).setAdUnitId(getString(R.string.admob_banner_id)).load();
    }
}
