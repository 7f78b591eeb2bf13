/*
 * Shows the pages of FavoritesPagerAdapter in a ViewPager linked to bottomBar, keeping two pages
 * on each side of the current one alive. It also loads a banner ad into adView and pops the
 * fragment back stack when the toolbar is clicked. Its page-change callbacks are empty, so
 * changing pages notifies nothing.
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
import com.soltara.hdwallpaper.adapter.FavoritesPagerAdapter;
import com.soltara.hdwallpaper.binding.FragmentFavoriteLayoutBinding;
import com.mobile.magic.dynamic.wallpaperhd.R;

public final class FavoriteFragment extends BaseFragment {

    private FragmentFavoriteLayoutBinding binding;
    private FavoritesPagerAdapter pagerAdapter;

    public FavoriteFragment() {

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Attaches the back handler to the whole toolbar view, not to its navigation icon.
     */
    private void setupClickListener() {
        this.binding.toolBar.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Pops the top back stack entry, which normally removes this fragment when it was added with
     * addToBackStack.
     */
    private void onBackClicked(View view) {
        if (this.getFragmentManager() != null) {
            this.getFragmentManager().popBackStack();
        }
    }

    private void loadAd() {
        BannerAdLoader.with(requireActivity(), binding.adView).setAdUnitId(getString(R.string.admob_banner_id)).load();
    }

    /**
     * Performs the same pager and bottom bar wiring as setupViews, plus a page-change listener
     * whose callbacks do nothing.
     */
    private void setupViewPager() {

        ViewPager pager = binding.viewPager;
        pagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager(), context);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(2);
        binding.bottomBar.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the adapter, offscreen limit and bottom bar on the given pager, without the empty
     * page-change listener.
     */
    private void configurePager(ViewPager vpPager) {
        this.pagerAdapter = new FavoritesPagerAdapter(this.getChildFragmentManager(), this.context);
        vpPager.setAdapter(this.pagerAdapter);
        vpPager.setOffscreenPageLimit(2);
        this.binding.bottomBar.setupWithViewPager(this.binding.viewPager);
    }

    @Override
    protected final void setupViews() {

        ViewPager pager = binding.viewPager;
        pagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager(), context);
        pager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to five page fragments alive around the current page.
        pager.setOffscreenPageLimit(2);

        binding.bottomBar.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
        // requireActivity() throws if the fragment is not attached when the ad load starts.
        BannerAdLoader.with(requireActivity(), binding.adView).setAdUnitId(getString(R.string.admob_banner_id)).load();
        // The listener covers the whole toolbar, not just its navigation icon; clicks do nothing
        // while getFragmentManager() is null.
        binding.toolBar.setOnClickListener(view -> onBackClicked(view));
    }
}
