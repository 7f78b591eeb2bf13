/*
 * Shows the wallpapers of one theme in a three-column grid that grows as the user scrolls, with ad
 * placeholders woven into the list when native ads are loaded. allItems holds the whole shuffled
 * set plus placeholders, and displayedItems holds the part handed to the adapter. Paging copies
 * the next slice of allItems, by index, into displayedItems and then notifies the adapter.
 * setupViews, run by BaseFragment after onCreateView, builds the grid, shows the first 16 entries
 * and sets up the scroll listener that calls loadNextPage. Tapping an item opens
 * PhotoViewerFragment with this fragment as its listener, and onPageChanged and onNearLastPage
 * answer that listener.
 */
package com.soltara.hdwallpaper.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bsoft.core.AdHelper;
import com.bsoft.core.AdManager;
import com.bsoft.core.BannerAdLoader;
import com.soltara.hdwallpaper.adapter.ImageAdapter;
import com.soltara.hdwallpaper.adapter.NativeAdImageAdapter;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.FragmentDetailThemeLayoutBinding;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.soltara.hdwallpaper.model.WallpaperResponse;
import com.soltara.hdwallpaper.d.OnImagesLoadedListenerHolder;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThemeDetailFragment extends BaseFragment implements
        ImageAdapter.OnItemClickListener,
        NativeAdImageAdapter.OnItemClickListener,
        PhotoViewerFragment.PhotoViewerListener {

    String
            title;
    /**
     * Set together with title by newInstance from the batch, and sent to ThemeApi when more
     * wallpapers are fetched.
     */
    int themeId;
    FragmentDetailThemeLayoutBinding
            binding;
    private GridLayoutManager layoutManager;
    /**
     * The entries the grid shows, in order. The adapter is built over this list, and each change
     * to it is followed by notifyDataSetChanged.
     */
    List<Wallpaper> displayedItems = new ArrayList<>();
    /**
     * Every wallpaper of the theme, shuffled once in newInstance, with placeholder entries
     * inserted at the ad positions. displayedItems is filled from its front by index.
     */
    List<Wallpaper>
            allItems = new ArrayList<>();
    /**
     * True from the moment a page load is posted until loadNextPage ends, so scroll events in
     * between do not post another load.
     */
    public boolean loading = false;
    /**
     * Position in allItems where the next ad placeholder goes. It carries over between pages so
     * the 16-step spacing continues.
     */
    private int
            nextAdIndex;
    /**
     * Most entries that one page adds.
     */
    private int batchSize = 15;
    private NativeAdImageAdapter
            adapter;

    /**
     * Copies the batch's wallpapers into this fragment's own list and shuffles them there, so the
     * batch's list keeps its order. title and themeId come from the batch's label and index.
     */
    private static ThemeDetailFragment newInstance(WallpaperBatch batch) {
        ThemeDetailFragment themeDetailFragment = new ThemeDetailFragment();
        themeDetailFragment.allItems.addAll(batch.wallpapers);
        Collections.shuffle(themeDetailFragment.allItems);
        themeDetailFragment.title = batch.label;
        themeDetailFragment.themeId = batch.index;
        return themeDetailFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_theme_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setupViews() {
        binding.toolBar.setTitle(title);
        binding.toolBar.setNavigationOnClickListener(this::onBackClick);
        RecyclerView.ItemDecoration spacingDecoration = new GridSpacingDecoration(context);
        adapter = new NativeAdImageAdapter(context, displayedItems, this);
        // A local reference captured by the span lookup, so the lookup keeps reading this adapter
        // even if the field is later reassigned.
        NativeAdImageAdapter adapters = adapter;
        // Three columns. The span lookup below decides how many of them each entry takes.
        layoutManager = new GridLayoutManager(context, 3);
        // Ad items span all 3 columns. Every other item takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapters.getItemViewType(position) == NativeAdImageAdapter.TYPE_AD) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        binding.recycleTheme.setLayoutManager(layoutManager);
        binding.recycleTheme.setAdapter(adapter);
        binding.recycleTheme.addItemDecoration(spacingDecoration);

        binding.avLoading.hide();
        // Placeholders go at 9, 25, 41 and so on, every 16. Each insert grows the list, so the
        // bound is rechecked. Example: with 30 items, inserts at 9 (size 31) and 25 (size 32),
        // then 41 stops. nextAdIndex is kept so later pages continue the spacing.
        // A view made again (back from the viewer) keeps the placeholders already inserted.
        if (displayedItems.isEmpty()) {
            // Set only on the first build. On a rebuilt view nextAdIndex keeps its value, so the
            // loop below adds placeholders only past the ones already in the list.
            nextAdIndex = 9;
        }
        // Placeholders are added only when AdManager holds native ads at this moment. Otherwise
        // none are inserted now, and nextAdIndex stays put for later pages.
        if (!AdManager.getInstance().nativeAds.isEmpty()) {
            while (nextAdIndex < allItems.size()) {
                allItems.add(nextAdIndex, new Wallpaper(-nextAdIndex));
                nextAdIndex += 16;
            }
        }

        // Shows at most 16 entries at first: 10 items give 10, and 40 give 16.
        int initialCount = allItems.size()
                < 16 ? allItems.size() : 16;
        for (int i = 0; i < initialCount; i++) {
            // Skips entries already shown, so rebuilding the view over the same prefix does not
            // add them twice.
            if (!displayedItems.contains(allItems.get(i))) {
                displayedItems.add(allItems.get(i));
            }
        }
        // One full notify covers both the placeholders and the newly shown entries.
        adapter.notifyDataSetChanged();
        binding.avLoading.hide();
        binding.recycleTheme.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the
                // grid set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Skipped while a load is pending, so each time the end is reached at most one
                // page is requested.
                if (loading || layoutManager == null) {
                    return;
                }

                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // A load starts only when the very last shown entry is fully visible.
                if (lastVisibleItemPosition == displayedItems.size() - 1) {
                    binding.avLoading.show();
                    binding.avLoading.show();
                    // The load runs 500 ms later on this thread's looper, giving the spinner time
                    // to show. loading is set right after posting, and the posted code runs on the
                    // same thread, so it cannot start before the flag is set.
                    new Handler().postDelayed(() -> loadNextPage(), 500);
                    loading = true;
                }
            }
        });

        // Loads a banner into the adView container, using the unit id from resources.
        BannerAdLoader.with(requireActivity(), binding.adView)
                .setAdUnitId(getString(R.string.admob_banner_id))
                .load();
        binding.swipeRefreshLayout.setColorSchemeColors(
                requireContext().getResources().getColor(R.color.colorAccent));
        // Pull to refresh only reorders what is already shown. It fetches nothing.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    private void onRefresh() {
        if (displayedItems != null) {
            // Only displayedItems is shuffled. allItems keeps its order, and later pages still
            // start at index displayedItems.size() in allItems.
            Collections.shuffle(displayedItems);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Stops the refresh spinner once the adapter has been told of the new order.
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Builds the same adapter, grid and spacing as setupViews, with the grid made through
     * setupLayoutManager, then hides the spinner.
     */
    private void setupRecycler() {
        final RecyclerView.ItemDecoration spacingDecoration = new GridSpacingDecoration(context);
        adapter = new NativeAdImageAdapter(context, displayedItems, this);
        setupLayoutManager(adapter);

        binding.recycleTheme.setLayoutManager(layoutManager);
        binding.recycleTheme.setAdapter(adapter);
        binding.recycleTheme.addItemDecoration(spacingDecoration);
        binding.avLoading.hide();
    }

    /**
     * Mirrors the span rule in setupViews for the given adapter, and also installs the grid on the
     * list.
     */
    private void setupLayoutManager(final NativeAdImageAdapter adapter) {
        layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == NativeAdImageAdapter.TYPE_AD ? 3 : 1;
            }
        });

        binding.recycleTheme.setLayoutManager(layoutManager);
    }

    private void loadBannerAd() {
        BannerAdLoader.with(requireActivity(), binding.adView)
                .setAdUnitId(getString(R.string.admob_banner_id))
                .load();
    }

    /**
     * Same end-of-list check as the listener in setupViews, but it hands the load to
     * showLoadingThenLoadMore.
     */
    private void addScrollListener() {
        binding.recycleTheme.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (loading || layoutManager == null) return;

                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (lastVisibleItemPosition == displayedItems.size() - 1) {
                    binding.avLoading.show();
                    showLoadingThenLoadMore();
                }
            }
        });
    }

    /**
     * Shows the spinner and runs loadNextPage 500 ms later on the calling thread's looper.
     */
    private void showLoadingThenLoadMore() {
        binding.avLoading.show();
        new Handler().postDelayed(this::loadNextPage, 500);
    }

    private void loadNextPage() {
        // Pages only once at least batchSize (15) entries are shown. With fewer, the method just
        // clears loading, notifies the adapter and hides the spinner.
        if (displayedItems.size() > batchSize - 1) {
            // New entries are read from allItems starting at the current shown count. Placeholders
            // count as entries, since they sit in both lists.
            final int startIndex = displayedItems.size();
            // Past 100 shown entries, each call also asks ThemeApi for more wallpapers, passing
            // the theme id and the current allItems size. The reply arrives later, so the loop
            // below sees only what allItems holds now, and fetched items feed later pages.
            if (displayedItems.size() > 100) {
                ThemeApi.getInstance()
                        .fetchWallpapers(themeId, allItems.size())
                        .enqueue(new Callback<WallpaperResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
                                // Items are appended only when response.isSuccessful() is true and
                                // response.body() is non-null. Other replies and failures change
                                // nothing.
                                if (response.isSuccessful() && response.body() != null) {
                                    List<Wallpaper> items = new ArrayList<>(response.body().items);
                                    // Fetched items are shuffled before being appended to the end
                                    // of allItems.
                                    Collections.shuffle(items);
                                    allItems.addAll(items);
                                    // Continues inserting placeholders from the kept nextAdIndex
                                    // across the grown list, with the same 16-step spacing.
                                    if (!AdManager.getInstance().nativeAds.isEmpty()) {
                                        while (nextAdIndex < allItems.size()) {
                                            allItems.add(nextAdIndex, new Wallpaper(-nextAdIndex));
                                            nextAdIndex = nextAdIndex + 16;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable t) {

                            }
                        });
            }
            // Example: with 16 shown and 20 in allItems, i runs from 16 to 19 and adds four
            // entries, then at 20 the size check ends the loop. With 40 in allItems, entries 16 to
            // 30 are added.
            for (int i = startIndex; i < startIndex + batchSize; i++) {
                if (allItems.size() <= i) {
                    loading = false;
                    adapter.notifyDataSetChanged();
                    binding.avLoading.hide();
                    break;
                } else {
                    // Entries already in displayedItems are skipped, so a page can add fewer than
                    // batchSize entries.
                    if (!displayedItems.contains(allItems.get(i))) {
                        displayedItems.add(allItems.get(i));
                    }
                }
            }
        }

        // Always reached, so loading is cleared and the spinner hidden even when nothing was
        // added.
        loading = false;
        adapter.notifyDataSetChanged();
        binding.avLoading.hide();
    }

    /**
     * Restarts placeholders at 9 without the first-build check used in setupViews, then shows up
     * to the first 16 entries as setupViews does.
     */
    private void loadInitialItems() {
        nextAdIndex = 9;
        if (!AdManager.getInstance().nativeAds.isEmpty()) {
            while (nextAdIndex < allItems.size()) {
                allItems.add(nextAdIndex, new Wallpaper(-nextAdIndex));
                nextAdIndex += 16;
            }
        }

        int initialCount = allItems.size()
                < 16 ? allItems.size() : 16;
        for (int i = 0; i < initialCount; i++) {
            if (!displayedItems.contains(allItems.get(i))) {
                displayedItems.add(allItems.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        binding.avLoading.hide();
    }

    private void setupToolbar() {
        binding.toolBar.setTitle(title);
        binding.toolBar.setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * Pops this screen off the back stack, returning to the fragment it replaced. Does nothing
     * without a fragment manager.
     */
    private void onBackClick(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Stops a second tap from opening another viewer while one already sits in root_main.
        if (!(getCurrentFragment() instanceof PhotoViewerFragment)) {
            // The viewer gets the shown list, placeholders included, and the tapped index, so its
            // positions line up with the grid's.
            replaceFragment(PhotoViewerFragment.newInstance(displayedItems, position, this), false);
            // An ad is shown only when the current time in milliseconds is even.
            if (System.currentTimeMillis() % 2 == 0) {
                AdHelper.showAd();
            }
        }
    }

    @Override
    public void onPageChanged(int position) {
        // Keeps the grid scrolled to the position the viewer reports.
        binding.recycleTheme.scrollToPosition(position);
    }

    /**
     * Copies up to batchSize further entries from allItems, collects those newly added and passes
     * them to the listener held by OnImagesLoadedListenerHolder. It fetches nothing and touches
     * neither the spinner nor loading.
     */
    private void appendNextBatch() {
        List<Wallpaper> wallpapers = new ArrayList<>();
        int startIndex = displayedItems.size();
        for (int i = startIndex; i < startIndex + batchSize; i++) {
            if (allItems.size() > i) {
                if (!displayedItems.contains(allItems.get(i))) {
                    displayedItems.add(allItems.get(i));
                    wallpapers.add(allItems.get(i));
                }
            }
        }

        adapter.notifyDataSetChanged();
        // The listener receives only the newly added entries, which is an empty list when allItems
        // holds no more.
        OnImagesLoadedListenerHolder.getInstance().listener.onImagesLoaded(wallpapers);
    }

    private void resetLoading() {
        loading = false;
    }

    @Override
    public void onNearLastPage() {
        List<Wallpaper> wallpapers = new ArrayList<>();
        int startIndex = displayedItems.size();
        for (int i = startIndex; i < startIndex + batchSize; i++) {
            if (allItems.size() > i) {
                if (!displayedItems.contains(allItems.get(i))) {
                    displayedItems.add(allItems.get(i));
                    wallpapers.add(allItems.get(i));
                }
            }
        }

        adapter.notifyDataSetChanged();
        // Hands over just the new entries, possibly none, so the receiver can append them in the
        // same order displayedItems gained them.
        OnImagesLoadedListenerHolder.getInstance().listener.onImagesLoaded(wallpapers);
    }
}
