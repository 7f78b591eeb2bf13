/*
 * Shows wallpaper categories in a two-column staggered grid, one tile per category. loadCategories
 * fetches the category list, moves one entry to the front, then requests each category's
 * wallpapers; each ThemeCategoryCallback appends a batch to categoryItems, the list the adapter
 * was built on. Failures switch to a no-internet panel whose retry button, like the dismiss
 * callback, runs checkNetwork, which probes a host in a background task and then restores the grid
 * or reloads categories. Tapping a tile opens ThemeDetailFragment with that batch's wallpapers in
 * shuffled order.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.adapter.WallpaperAdapter;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.ThemeBinding;
import com.soltara.hdwallpaper.d.OnDismissListener;
import com.soltara.hdwallpaper.d.OnDismissListenerHolder;
import com.soltara.hdwallpaper.d.OnEmptyListenerHolder;
import com.soltara.hdwallpaper.listener.OnErrorListenerHolder;
import com.soltara.hdwallpaper.model.CategoryId;
import com.soltara.hdwallpaper.model.CategoryResponse;
import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeFragment extends BaseFragment implements View.OnClickListener, WallpaperAdapter.OnItemClickListener, OnDismissListener {


  ThemeBinding binding;

  /**
   * Category ids and names from the last category response; ThemeNetworkCheckTask checks whether
   * it is empty to decide between reloading and just showing the grid.
   */
  List<CategoryId> categories = new ArrayList<>();
  /**
   * One batch per category whose wallpaper request succeeded; written by ThemeCategoryCallback and
   * indexed by tile position in onItemClick.
   */
  ArrayList<WallpaperBatch> categoryItems = new ArrayList<>();
  WallpaperAdapter adapter;


  @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_theme_layout, container, false);

        return binding.getRoot();
    }

    @Override
    public final void setupViews() {
///Xu ly ket noi internet
    binding.retryAction.setOnClickListener(this);
        // The adapter must exist before loading, because both the category response and each batch
        // callback call adapter.notifyDataSetChanged.
        setupAdapter(categoryItems);
        loadCategories();

        // Registers this fragment as the holder's listener so onDismiss can rerun the network
        // check.
        OnDismissListenerHolder.getInstance().listener = this;
    }

    private void setupAdapter(List<WallpaperBatch> items){
        final GridSpacingDecoration decor = new GridSpacingDecoration(context);
        adapter = new WallpaperAdapter(context, items);
        adapter.listener = this;

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        binding.recycleTheme.setLayoutManager(staggeredGridLayoutManager);

        binding.recycleTheme.setAdapter(adapter);
        binding.recycleTheme.addItemDecoration(decor);


    }

    final void loadCategories() {
        // Both lists are cleared first so a retry does not duplicate categories or batches.
        categories.clear();
        categoryItems.clear();

        ThemeApi.getInstance().getCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public final void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    // Reads count entries by index, so the response's count must not exceed the
                    // size of its items list.
                    for (int i = 0; i < response.body().count; i++) {
                        categories.add(new CategoryId(response.body().items.get(i).id, response.body().items.get(i).title));
                    }
                    sortCategories();
                    // categoryItems is still empty at this point; tiles appear as the per-category
                    // callbacks add batches.
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success status is treated like a network failure.
                    updateVisibility(MainActivity.STATE_DISCONNECTED, 0);
                }
            }

            @Override
            public final void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable throwable) {
                // Without categories the grid stays empty: the no-internet panel offers a retry.
                updateVisibility(MainActivity.STATE_DISCONNECTED, 0);
            }
        });
    }

    private void sortCategories() {
        // Move the "3D" category with id 1 to the front
        for (int i = 0; i < categories.size(); i++) {
            // If the first entry already matches, the scan stops at once. Otherwise the first
            // match is swapped with the head: [A, B, 3D] becomes [3D, B, A], so A moves to the end
            // rather than shifting down.
            if (categories.get(0).name.equals("3D") && categories.get(i).id == 1) {
                break;
            }
            if (categories.get(i).name.equals("3D") && categories.get(i).id == 1) {
                Collections.swap(categories, 0, i);
                break;
            }
        }

        // One wallpaper request per category, sent in the sorted order; responses may arrive in
        // any order.
        for (int i = 0; i < categories.size(); i++) {
            int id = categories.get(i).id;
            String name = categories.get(i).name;
            ThemeApi.getInstance().getCategoryWallpapers(id).enqueue(new ThemeCategoryCallback(this,name,id));
        }
    }

    /**
     * Requests a single category's wallpapers; the resulting batch is appended to categoryItems
     * like the others.
     */
    private void loadCategory(int id, String name) {
        ThemeApi.getInstance().getCategoryWallpapers(id).enqueue(new ThemeCategoryCallback(this,name,id));
    }


    /**
     * States 0 and 2 with changeCount 0 or 1 show the no-internet panel. State 1 and other states
     * change nothing, and nothing here makes the list visible again.
     */
    final void updateVisibility(int state, int changeCount) {
        switch (state) {
            case MainActivity.STATE_DISCONNECTED:
                // The category failure paths pass 0 here, so they always reach this branch.
                if (changeCount <=1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleTheme.setVisibility(View.INVISIBLE);

                }
                break;
            case MainActivity.STATE_CONNECTED:
                break;
            case MainActivity.STATE_NO_NETWORK:
                if (changeCount <=1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleTheme.setVisibility(View.INVISIBLE);

                }
                break;
        }
    }

/// onClick load theme
    @Override
    public final void onItemClick(int position) {
        // Opens nothing while the detail screen is already current, so repeated taps do not stack
        // detail fragments.
        if (getCurrentFragment() instanceof ThemeDetailFragment) { return; }

        AdHelper.showAd();
        // The tile position is used directly as an index into categoryItems.
        WallpaperBatch category = categoryItems.get(position);
        ThemeDetailFragment fragment = new ThemeDetailFragment();
        fragment.allItems.addAll(category.wallpapers);
        Collections.shuffle(fragment.allItems);
        fragment.title = category.label;
        fragment.themeId = category.index;
        replaceFragment(fragment,true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry_action) {
            checkNetwork();
            // After starting the check, notifies whatever listeners are registered in the empty
            // and error holders.
            OnEmptyListenerHolder.getInstance().listener.onEmpty();
            OnErrorListenerHolder.getInstance().listener.onError();
        }
    }

    /**
     * Blocking check: opens a TCP connection to the probe host with a 10 second timeout and
     * returns true only if it connects; any IOException, timeout included, or an OutOfMemoryError
     * gives false. It is called from ThemeNetworkCheckTask's background work, since Android
     * rejects network calls on the main thread.
     */
    static boolean hasInternet(){
        try {
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress(Hosts.probeHost(), Hosts.probePort());

            sock.connect(sockaddr, 10000);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError e){
            return false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void checkNetwork() {
        // Probes only when some network is active; with none, nothing changes and the no-internet
        // panel stays.
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            new ThemeNetworkCheckTask(this).execute(new Void[0]);
        }
    }

  @Override
  public final void onDismiss() { checkNetwork(); }
}
