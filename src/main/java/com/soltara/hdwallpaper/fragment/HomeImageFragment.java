/*
 * Shows wallpapers from a remote API in a two-column staggered grid that grows as the user
 * scrolls. loadFirstPage fills pendingItems, a shuffled pool, and copies up to 15 of its entries
 * into items. Near the end of the grid, the scroll listener calls scheduleLoadNextPage, which 500
 * ms later copies the next 17 pool entries by index. Once more than 100 entries are shown, it also
 * fetches more into the pool in the background. The loading flag stops the scroll listener from
 * scheduling a second batch before the first has run. A failed load shows a no-internet panel
 * whose retry probes a socket, reloads, and notifies other screens through shared listener
 * holders.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.adapter.ImageAdapter;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.HomeImageLayoutBinding;
import com.soltara.hdwallpaper.d.OnDismissListenerHolder;
import com.soltara.hdwallpaper.d.OnEmptyListener;
import com.soltara.hdwallpaper.d.OnEmptyListenerHolder;
import com.soltara.hdwallpaper.listener.OnErrorListenerHolder;
import com.soltara.hdwallpaper.d.OnImagesLoadedListenerHolder;
import com.soltara.hdwallpaper.d.OnSaveListenerHolder;
import com.soltara.hdwallpaper.model.CategoryId;
import com.soltara.hdwallpaper.model.WallpaperResponse;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click, grid-item and photo-viewer listener. setupViews registers it in
 * OnEmptyListenerHolder, so the live wallpaper screen's retry reaches onEmpty.
 */
public class HomeImageFragment extends BaseFragment implements View.OnClickListener, ImageAdapter.OnItemClickListener, PhotoViewerFragment.PhotoViewerListener, OnEmptyListener {

    HomeImageLayoutBinding binding;
    /**
     * Entries passed to ImageAdapter and to PhotoViewerFragment; every change to them is followed
     * by notifyDataSetChanged. Entries come only from pendingItems and are skipped if already
     * present.
     */
    List<Wallpaper> items = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * True from the moment a batch is scheduled until loadNextPage finishes; onLoadStateChanged
     * also clears it.
     */
    boolean loading;
    /**
     * Passed as the second argument of getWallpapers by loadFirstPage and never changed here.
     */
    private int categoryId = 0;
    /**
     * Fetched entries; items is drawn from it by position, each batch copying the entries at
     * indices from items.size() onward.
     */
    private List<Wallpaper> pendingItems = new ArrayList<>();
    private List<CategoryId> categories = new ArrayList<>();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_homeimage_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected final void setupViews() {
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(context);
        adapter = new ImageAdapter(context, items, this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycleHomeImage.setLayoutManager(layoutManager);
        binding.recycleHomeImage.setAdapter(adapter);
        binding.recycleHomeImage.addItemDecoration(itemDecoration);

        addScrollListener();
        binding.recycleHomeImage.setVisibility(View.VISIBLE);
        // The indicator stays until loadFirstPage's response hides it, or is hidden at once below
        // when the pool is already filled.
        binding.avLoading.setVisibility(View.VISIBLE);
        binding.contentNoInternet.setVisibility(View.INVISIBLE);
        // The view is made again on return from a screen on top; the pool fetched then stays.
        if (pendingItems.isEmpty()) {
            loadFirstPage();
        } else {
            binding.avLoading.hide();
        }
        binding.retryAction.setOnClickListener(this);

        // Only the last assigned fragment is held, so the most recent instance receives onEmpty.
        OnEmptyListenerHolder.getInstance().listener = this;

        binding.swipeRefresh.setColorSchemeColors(requireContext().getResources().getColor(R.color.colorAccent));
        // Pull-to-refresh only reorders what is shown in place; it fetches nothing.
        binding.swipeRefresh.setOnRefreshListener(HomeImageFragment.this::shuffleAndRefresh);
    }

    private void shuffleAndRefresh() {
        if (items == null) {
            return;
        }
        Collections.shuffle(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    private void addScrollListener() {
        binding.recycleHomeImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPositions[] = new int[0];
                int pastVisiblesItems;
                if (layoutManager != null) {
                    lastVisibleItemPositions = new int[layoutManager.getSpanCount()];
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                }
                // Takes the furthest last-visible position across both columns.
                pastVisiblesItems = maxOf(lastVisibleItemPositions);
                // With 15 items shown, a last-visible position of 11 or more triggers a batch.
                // loading is then set, so later scroll events do nothing until loadNextPage clears
                // it.
                if (!loading) {
                    if (layoutManager != null) {
                        // Near the end of the list: show the indicator and append the next batch
                        if (pastVisiblesItems >= items.size() - 4) {
                            binding.avLoading.show();
                            scheduleLoadNextPage();
                            loading = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }

    private void scheduleLoadNextPage() {
        binding.avLoading.show();
        // loadNextPage runs 500 ms later on the thread that created this Handler, the main thread
        // for scroll callbacks, so it can change items and the adapter directly.
        new Handler().postDelayed(() -> loadNextPage(), 500);
    }

    private void loadNextPage() {
        // Marks where this batch starts. With 15 shown and 40 in the pool, indices 15 to 31 are
        // copied. With only 20 in the pool, indices 15 to 19 are copied and the loop stops at 20.
        int beforeLoading = items.size();
        // Once more than 100 items are shown, fetch more into the pending pool in the background
        if (items.size() > 100) {
            ThemeApi.getInstance()
                    .getWallpapers(1, pendingItems.size())
                    .enqueue(new Callback<WallpaperResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
                            if (response.isSuccessful()) {
                                assert response.body() != null;
                                // Shuffling the new entries before appending leaves the existing
                                // pool order, which items was drawn from, as it was; the new
                                // entries appear only in later batches.
                                List<Wallpaper> items = new ArrayList<>(response.body().items);
                                Collections.shuffle(items);
                                pendingItems.addAll(items);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
                        }
                    });
        }
        for (int i = beforeLoading; i < beforeLoading + 17; i++) {
            if (pendingItems.size() <= i) {
                loading = false;
                adapter.notifyDataSetChanged();
                binding.avLoading.hide();
                break;
            }
            // An entry already shown is skipped, so a batch can add fewer than 17.
            if (!items.contains(pendingItems.get(i))) {
                items.add(pendingItems.get(i));
            }
        }
        // Reached after a full batch or after the break, so loading is cleared and the grid
        // redrawn either way, letting the next scroll schedule another batch.
        loading = false;
        adapter.notifyDataSetChanged();
        binding.avLoading.hide();

    }

    /**
     * Fills the pool from the API, shuffles it and shows at most its first 15 entries. The failure
     * callback leaves both lists as they were and shows the no-internet panel if nothing is shown.
     */
    private void loadFirstPage() {
        ThemeApi.getInstance()
                .getWallpapers(1, categoryId)
                .enqueue(new Callback<WallpaperResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<WallpaperResponse> call, @NonNull Response<WallpaperResponse> response) {
                        if (response.isSuccessful()) {
                            assert response.body() != null;
                            // Appends to any earlier pool and reshuffles all of it. With 40
                            // fetched into an empty pool, the first 15 after the shuffle are
                            // shown.
                            pendingItems.addAll(response.body().items);
                            Collections.shuffle(pendingItems);
                            // The contains check keeps an entry already in items from being added
                            // twice when this runs again.
                            for (int i = 0; i < 15 && i < pendingItems.size(); i++) {
                                if (!items.contains(pendingItems.get(i))) {
                                    items.add(pendingItems.get(i));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            binding.avLoading.hide();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WallpaperResponse> call, @NonNull Throwable throwable) {
                        // Passes the current count, so the panel replaces the grid only when at
                        // most one entry is shown.
                        onLoadStateChanged(MainActivity.STATE_DISCONNECTED, items.size());
                    }
                });
    }

    private static void doNothing() {
    }

    /**
     * Builds the same two-column grid and adapter as setupViews, without the scroll listener or
     * the first fetch.
     */
    private void setupRecycler() {
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(context);
        adapter = new ImageAdapter(context, items, this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycleHomeImage.setLayoutManager(layoutManager);
        binding.recycleHomeImage.setAdapter(adapter);
        binding.recycleHomeImage.addItemDecoration(itemDecoration);
    }

    /**
     * Probes reachability by opening a TCP connection to the host and port from Hosts, waiting up
     * to 10 s. Any IOException, including a timeout, gives false. The call blocks, so here it runs
     * inside doInBackground.
     */
    public static boolean hasNetwork() {
        try {
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress(Hosts.probeHost(), Hosts.probePort());
            sock.connect(sockaddr, 10000);
            sock.close();
            return true;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    @Override
    public void onEmpty() {
        checkNetworkAndLoad();
    }

    @SuppressLint("StaticFieldLeak")
    private void checkNetworkAndLoad() {
        // Without an active network this does nothing at all: no probe, no panel change and no
        // onSave.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            new AsyncTask<Void, Void, Void>() {
                boolean connected;

                @Override
                protected Void doInBackground(Void... voids) {
                    // Runs on a background thread; the flag is read in onPostExecute on the main
                    // thread.
                    connected = hasNetwork();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (connected) {
                        // With nothing fetched yet, the first page is loaded again after 1 s.
                        // Otherwise only the loading view is hidden.
                        if (pendingItems.isEmpty()) {
                            binding.loadInternet.setVisibility(View.VISIBLE);
                            binding.contentNoInternet.setVisibility(View.GONE);
                            binding.recycleHomeImage.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(this::hideEmptyAndLoad, 1000);
                        } else {
                            binding.loadInternet.setVisibility(View.VISIBLE);
                            binding.contentNoInternet.setVisibility(View.GONE);
                            binding.recycleHomeImage.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(this::hideEmpty, 1000);
                        }
                    }
                    // Sent after every probe, connected or not, to the listener held in
                    // OnSaveListenerHolder.
                    OnSaveListenerHolder.getInstance().listener.onSave();
                    super.onPostExecute(aVoid);
                }

                private void hideEmptyAndLoad() {
                    binding.loadInternet.setVisibility(View.GONE);
                    // Reloads only when the pool was empty, so a retry after a failed first fetch
                    // fills the grid.
                    loadFirstPage();
                }

                private void hideEmpty() {
                    binding.loadInternet.setVisibility(View.GONE);
                }
            }.execute();
        }
    }

    /**
     * Clears loading for every state. For disconnected or no network, the panel replaces the grid
     * and the indicator hides only when itemCount is 0 or 1; with 2 or more entries shown, nothing
     * visible changes. Connected changes nothing.
     */
    final void onLoadStateChanged(int state, int itemCount) {
        loading = false;
        switch (state) {
            case MainActivity.STATE_DISCONNECTED:
                if (itemCount <= 1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleHomeImage.setVisibility(View.INVISIBLE);
                    binding.avLoading.hide();
                }
                break;
            case MainActivity.STATE_CONNECTED:
                return;
            case MainActivity.STATE_NO_NETWORK:
                if (itemCount <= 1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleHomeImage.setVisibility(View.INVISIBLE);
                    binding.avLoading.hide();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the grid like setupViews and also starts the first fetch and the same scroll paging,
     * without the refresh, retry or holder setup.
     */
    private void setupLayout() {
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(context);
        adapter = new ImageAdapter(context, items, this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        binding.recycleHomeImage.setLayoutManager(layoutManager);
        binding.recycleHomeImage.setAdapter(adapter);
        binding.recycleHomeImage.addItemDecoration(itemDecoration);

        loadFirstPage();

        binding.recycleHomeImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPositions[] = new int[0];
                int pastVisiblesItems;
                if (layoutManager != null) {
                    lastVisibleItemPositions = new int[layoutManager.getSpanCount()];
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                }
                pastVisiblesItems = maxOf(lastVisibleItemPositions);
                if (!loading) {
                    if (layoutManager != null) {
                        if (pastVisiblesItems >= items.size() - 4) {
                            binding.avLoading.show();
                            scheduleLoadNextPage();
                            loading = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        binding.recycleHomeImage.setVisibility(View.VISIBLE);
        binding.avLoading.setVisibility(View.VISIBLE);
        binding.contentNoInternet.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns 0 for a null or empty array; otherwise the largest value, for example 11 for {9,
     * 11}.
     */
    private static int maxOf(int[] array) {
        if (array == null || array.length <= 0) return 0;
        int max = array[0];
        for (int i : array) {
            if (max <= i) max = i;
        }
        return max;
    }

    @Override
    public void onClick(View view) {
        // Retry probes and reloads this screen, then calls the dismiss and error listeners. The
        // live wallpaper screen sets itself as the error listener in its setupViews, so that
        // screen reloads too.
        if (view.getId() == R.id.retry_action) {
            checkNetworkAndLoad();
            OnDismissListenerHolder.getInstance().listener.onDismiss();
            OnErrorListenerHolder.getInstance().listener.onError();
        }
    }


    @Override
    public void onPageChanged(int currentPosition) {
        // When the photo viewer reports a new position, the grid scrolls to the same entry, since
        // the viewer was built from this items list.
        binding.recycleHomeImage.smoothScrollToPosition(currentPosition);
    }

    /**
     * Copies up to 17 pool entries from index items.size(), skipping ones already shown, then
     * sends only the added ones to OnImagesLoadedListenerHolder's listener.
     */
    private void loadBatch() {
        List<Wallpaper> newList = new ArrayList<>();
        int beforeLoading = items.size();
        for (int i = beforeLoading; i < beforeLoading + 17; i++) {
            if (pendingItems.size() > i && !items.contains(pendingItems.get(i))) {
                items.add(pendingItems.get(i));
                newList.add(pendingItems.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        OnImagesLoadedListenerHolder.getInstance().listener.onImagesLoaded(newList);
    }


    @Override
    public void onItemClick(int position) {
        // Stops a second viewer from being opened on top of one already shown.
        if (getCurrentFragment() instanceof PhotoViewerFragment) {
            return;
        }
        replaceFragment(PhotoViewerFragment.newInstance(items, position, this), false);
        // Shows an ad only when the current millisecond count is even.
        if (System.currentTimeMillis() % 2 == 0) {
            AdHelper.showAd();
        }
    }

    @Override
    public void onNearLastPage() {
        List<Wallpaper> newList = new ArrayList<>();
        int beforeLoading = items.size();
        for (int i = beforeLoading; i < beforeLoading + 17; i++) {
            if (pendingItems.size() > i && !items.contains(pendingItems.get(i))) {
                items.add(pendingItems.get(i));
                newList.add(pendingItems.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        OnImagesLoadedListenerHolder.getInstance().listener.onImagesLoaded(newList);
    }
}
