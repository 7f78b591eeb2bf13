/*
 * Lists the favourite live wallpapers in a three-column grid and removes them either through a
 * confirmation dialog or after the preview screen returns a result. setupViews builds the grid,
 * opens the live-wallpaper Room database on the main thread and refills items from it, and
 * onDestroyView closes that database. Every removal deletes the row, drops the entry from items,
 * sets the preference flag keyed by the wallpaper's id to false and refreshes the grid. The
 * empty-state title is shown once nothing is left.
 */
package com.soltara.hdwallpaper.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.adapter.LiveFavoritesAdapter;
import com.soltara.hdwallpaper.binding.FragmentFavoriteLiveWallpaperLayoutBinding;
import com.soltara.hdwallpaper.db.AppItemLiveDatabase;
import com.soltara.hdwallpaper.db.ImageLiveDao;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteLiveFragment extends BaseFragment implements LiveFavoritesAdapter.FavoriteListener {
    private FragmentFavoriteLiveWallpaperLayoutBinding binding;
    private LiveFavoritesAdapter adapter;
    /**
     * The same list object lasts for the fragment's whole life; setupViews hands it to the adapter
     * and only then refills it from the database.
     */
    private List<LiveWallpaper> items = new ArrayList<>();
    private ImageLiveDao dao;
    /**
     * The database dao belongs to, opened in setupViews and closed with the view.
     */
    private AppItemLiveDatabase database;
    /**
     * Links the preview launch in onItemSelected to the result that onActivityResult accepts.
     */
    private static final int REQUEST_PREVIEW = 787;
    /**
     * Set only while a remove dialog is open; both dialog buttons reset it, and while it is set
     * further toggles show nothing.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected final void setupViews() {
        GridSpacingDecoration itemDecorator = new GridSpacingDecoration(context);
        adapter = new LiveFavoritesAdapter(context, items, this);
        binding.recycleLive.setAdapter(adapter);
        binding.recycleLive.addItemDecoration(itemDecorator);
        binding.recycleLive.setLayoutManager(new GridLayoutManager(context, 3));
        RoomDatabase.Builder<AppItemLiveDatabase> builder =
                Room.databaseBuilder(context, AppItemLiveDatabase.class, "db-4kanime-live");
        // Queries run synchronously on the calling UI thread; without this, Room throws on
        // main-thread access.
        builder.allowMainThreadQueries();
        database = builder.build();
        dao = database.imageLiveDao();
        // Cleared first, so a view made again (the items outlive it) does not add the rows
        // again.
        items.clear();
        items.addAll(dao.getAll());
        // The title is only ever made visible here, when the query returns no rows.
        if (items.isEmpty()) {
            binding.textTitle.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        RoomDatabase.Builder<AppItemLiveDatabase> builder =
                Room.databaseBuilder(context, AppItemLiveDatabase.class, "db-4kanime-live");
        builder.allowMainThreadQueries();
        dao = builder.build().imageLiveDao();
        items.addAll(dao.getAll());
        if (items.isEmpty()) {
            binding.textTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        GridSpacingDecoration itemDecorator = new GridSpacingDecoration(context);
        adapter = new LiveFavoritesAdapter(context, items, this);
        binding.recycleLive.setAdapter(adapter);
        binding.recycleLive.addItemDecoration(itemDecorator);
        binding.recycleLive.setLayoutManager(new GridLayoutManager(context, 3));
    }

    /**
     * database is assigned only in setupViews, so closing it here relies on setupViews having run
     * for this view. The next view opens a new database and dao.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        database.close();
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_favorite_live_wallpaper_layout,
                        container, false);
        return binding.getRoot();
    }

    /**
     * Called by the adapter when the favourite mark is toggled; it always asks before removing.
     * The non-cancelable dialog closes only through yes or no, and both clear dialogBuilder, so
     * only one dialog is open at a time.
     */
    @Override
    public final void onFavoriteToggled(final LiveWallpaper data) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                    .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFavorite(data, dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onDialogCancel(dialog, which));
            AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getAttributes().windowAnimations =
                        R.style.DialogTheme;
            }
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    private void showRemoveDialog(final LiveWallpaper data) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                    .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFavorite(data, dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onDialogCancel(dialog, which));
            AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getAttributes().windowAnimations =
                        R.style.DialogTheme;
            }
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Sends the tapped wallpaper under the extra key image_ID and waits for a result under
     * REQUEST_PREVIEW.
     */
    @Override
    public final void onItemSelected(LiveWallpaper data) {
        Intent intent =
                new Intent(context, PreviewLiveWallpaperActivity.class);
        intent.putExtra("image_ID", data);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * Acts only on REQUEST_PREVIEW with RESULT_OK and a returned Intent; the wallpaper to drop is
     * named by its id_Image extra. If no item has that id, nothing is deleted, but the grid is
     * still refreshed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            String id = data.getStringExtra("id_Image");
            for (LiveWallpaper item : items) {
                if (item.id.equals(id)) {
                    dao.delete(item);
                    items.remove(item);
                    WallpaperPrefs.putFlag(context, item.id, false);
                    // Needed: removing from items inside this for-each and then going on would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            if (items.isEmpty()) {
                binding.textTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Yes handler: finds the chosen wallpaper by equals, deletes its row and clears the flag
     * stored under its id, then clears dialogBuilder so that the next toggle can open a dialog.
     */
    private void removeFavorite(
            final LiveWallpaper liveWallpaper, DialogInterface dialog, int which) {
        for (LiveWallpaper item : items) {
            if (item.equals(liveWallpaper)) {
                items.remove(liveWallpaper);
                dao.delete(liveWallpaper);
                WallpaperPrefs.putFlag(context, liveWallpaper.id, false);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            binding.textTitle.setVisibility(View.VISIBLE);
        }
        dialogBuilder = null;
    }

    /**
     * No handler: keeps the favourite and only clears dialogBuilder.
     */
    private void onDialogCancel(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }
}
