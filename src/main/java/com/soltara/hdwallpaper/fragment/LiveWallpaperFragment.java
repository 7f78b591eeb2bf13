/*
 * Shows live wallpapers in a two-column staggered grid, read as a JSON array from the gallery
 * host. LoadGalleryTask fetches the body with HttpURLConnection off the main thread, and
 * parseItems replaces items with the shuffled records. Tapping a record opens
 * PreviewLiveWallpaperActivity. The retry button and onError both go through loadGallery, which
 * probes a socket and re-runs the fetch only when nothing is listed yet. setupViews registers this
 * screen in OnErrorListenerHolder, and its retry calls the listener in OnEmptyListenerHolder, so
 * retries here and on HomeImageFragment reach each other while those holders hold the two screens.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.adapter.LiveWallpaperAdapter;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.binding.FragmentLiveWallpaperBinding;
import com.soltara.hdwallpaper.d.OnDismissListenerHolder;
import com.soltara.hdwallpaper.d.OnEmptyListenerHolder;
import com.soltara.hdwallpaper.d.OnErrorListener;
import com.soltara.hdwallpaper.listener.OnErrorListenerHolder;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveWallpaperFragment extends BaseFragment implements View.OnClickListener, LiveWallpaperAdapter.ImageListener, OnErrorListener {

    /**
     * Timeouts in milliseconds for connecting and for each read in fetchJson.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;
    private static final int TILE_WIDTH = 291;
    private static final int TILE_HEIGHT = 291;

    private FragmentLiveWallpaperBinding binding;
    private LiveWallpaperAdapter adapter;
    /**
     * Replaced as a whole by each successful parse. It is passed to the adapter, and setupViews
     * and loadGallery check whether it is empty to decide whether to fetch.
     */
    private List<LiveWallpaper> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_live_wallpaper_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setupViews() {
        binding.retryAction.setOnClickListener(this);

        binding.swipeRefreshLayout.setColorSchemeColors(requireContext().getResources().getColor(R.color.colorAccent));
        // Pull-to-refresh shuffles the current list in place and fetches nothing.
        binding.swipeRefreshLayout.setOnRefreshListener(LiveWallpaperFragment.this::refreshItems);

        GridSpacingDecoration decoration = new GridSpacingDecoration(context);
        adapter = new LiveWallpaperAdapter(context, items, this);
        binding.recycleLive.setAdapter(adapter);
        binding.recycleLive.addItemDecoration(decoration);
        binding.recycleLive.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The view is made again on return from a screen on top; the list fetched then stays.
        if (items.isEmpty()) {
            new LoadGalleryTask().execute();
        } else {
            binding.internetLoading.setVisibility(View.GONE);
        }
        // Makes onError the target of the wallpaper grid's retry button, which calls the listener
        // held in OnErrorListenerHolder.
        OnErrorListenerHolder.getInstance().listener = this;
    }

    private void refreshItems() {
        if (items == null) {
            return;
        }
        Collections.shuffle(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Builds the same grid and adapter as setupViews without starting a fetch.
     */
    private void setupRecycler() {
        GridSpacingDecoration decoration = new GridSpacingDecoration(context);
        adapter = new LiveWallpaperAdapter(context, items, this);
        binding.recycleLive.setAdapter(adapter);
        binding.recycleLive.addItemDecoration(decoration);
        binding.recycleLive.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onWallpaperClick(LiveWallpaper liveWallpaper) {
        Intent intent = new Intent(context, PreviewLiveWallpaperActivity.class);
        // The whole object travels in the extra named image_ID, alongside isVisibleFavorite set to
        // true.
        intent.putExtra("image_ID", liveWallpaper);
        intent.putExtra("isVisibleFavorite", true);
        context.startActivity(intent);
    }

    /**
     * Uses the same rule as the wallpaper grid's version: the panel replaces the grid only when
     * count is 0 or 1. Here, though, the loading view is left as it is, and connected changes
     * nothing.
     */
    public void onLoadStateChanged(int state, int count) {
        switch (state) {
            case MainActivity.STATE_DISCONNECTED:
                if (count <= 1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleLive.setVisibility(View.INVISIBLE);
                }
                return;
            case MainActivity.STATE_CONNECTED:
                return;
            case MainActivity.STATE_NO_NETWORK:
                if (count <= 1) {
                    binding.contentNoInternet.setVisibility(View.VISIBLE);
                    binding.recycleLive.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retry_action) {
            // Starts the probe and reload, then calls the empty and dismiss listeners. The empty
            // holder is set by HomeImageFragment, so that screen re-checks as well.
            loadGallery();
            OnEmptyListenerHolder.getInstance().listener.onEmpty();
            OnDismissListenerHolder.getInstance().listener.onDismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadGallery() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Nothing happens without an active network or when the socket probe fails, so the panel
        // stays up.
        if (cm.getActiveNetworkInfo() != null) {
            new AsyncTask<Void, Void, Void>() {
                boolean connected;

                @Override
                protected Void doInBackground(Void... voids) {
                    connected = hasNetwork();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (connected) {
                        // With nothing listed, the fetch is retried after 1.2 s; otherwise the
                        // grid is only shown again after 1 s, keeping the current list.
                        if (items.isEmpty()) {
                            binding.contentNoInternet.setVisibility(View.GONE);
                            new Handler().postDelayed(this::retryLoad, 1200);
                        } else {
                            binding.contentNoInternet.setVisibility(View.GONE);
                            new Handler().postDelayed(this::showGallery, 1000);
                        }
                    }
                    super.onPostExecute(aVoid);
                }

                // Shows the grid before fetching, so the new list appears as soon as parseItems
                // finishes.
                private void retryLoad() {
                    binding.recycleLive.setVisibility(View.VISIBLE);
                    new LoadGalleryTask().execute();
                }

                private void showGallery() {
                    binding.recycleLive.setVisibility(View.VISIBLE);
                }
            }.execute();
        }
    }

    /**
     * Uses the same blocking probe as HomeImageFragment: true only when a TCP connection to the
     * host and port from Hosts opens within 10 s.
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
    public void onError() {
        loadGallery();
    }

    /**
     * Raw AsyncTask: doInBackground always returns a String, error text included, and
     * onPostExecute casts it back.
     */
    final class LoadGalleryTask extends AsyncTask {
        URL url = null;
        HttpURLConnection connection;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchJson();
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, so parseItems may update items and the adapter.
            parseItems((String) result);
        }

        private String fetchJson() {
            try {
                url = new URL(Hosts.gallery() + "/scripts/live_get_gallery_array_GET.php");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.toString();
            }

            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            }

            try {
                // Any status other than 200 yields the text unsuccessful, which parseItems cannot
                // read as a JSON array, so the offline panel shows.
                int response = connection.getResponseCode();

                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine drops line breaks; JSON treats them as whitespace, so the joined
                    // text still parses.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    return (result.toString());
                } else {
                    return ("unsuccessful");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Exception text is returned instead of thrown; it also fails to parse and ends in
                // the offline panel.
                return e.toString();
            } finally {
                // Runs after each return in this try, releasing the connection.
                connection.disconnect();
            }
        }

        /**
         * Called from onPostExecute on the main thread, so it can touch items and the adapter. Any
         * JSONException, even one missing field in a single record, discards the whole batch and
         * shows the offline panel with its retry.
         */
        private void parseItems(String jsonResponse) {
            List<LiveWallpaper> liveWallpapers = new ArrayList<>();
            try {
                // A body that is not a JSON array, such as an error message, throws here before
                // items is touched.
                JSONArray jsonArray = new JSONArray(jsonResponse);
                for (int i=0;i < jsonArray.length();i++){
                    JSONObject rec = jsonArray.getJSONObject(i);
                    LiveWallpaper liveWallpaper = new LiveWallpaper();
                    liveWallpaper.id = rec.getString("id");
                    liveWallpaper.categoryName = rec.getString("catname");
                    liveWallpaper.editorChoice = rec.getString("editorchoice");
                    liveWallpapers.add(liveWallpaper);
                }
                // Each fetch is shuffled on its own and replaces the entries, so a retry while the
                // first fetch is still running does not list them twice.
                Collections.shuffle(liveWallpapers);
                items.clear();
                items.addAll(liveWallpapers);
                adapter.notifyDataSetChanged();
                // The loading view is hidden only after the list is in place; an empty array gives
                // an empty grid with no panel.
                binding.internetLoading.setVisibility(View.GONE);
            } catch (JSONException e) {
                binding.internetLoading.setVisibility(View.GONE);
                binding.contentNoInternet.setVisibility(View.VISIBLE);
            }
        }
    }
}
