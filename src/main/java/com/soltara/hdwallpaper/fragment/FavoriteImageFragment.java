/*
 * Shows the saved favourite images in a three-column grid and lets the user open or remove them.
 * setupViews opens the Room database, loads every row into items, builds the grid and registers
 * this fragment in the shared OnUpdateListenerHolder so that onUpdate can be called from there.
 * Removals arrive either from the grid through a confirmation dialog or by position from
 * WallpaperViewerFragment. Each removal deletes the database row, sets the image's preference flag
 * to false, drops the entry from items and then refreshes the grid and the empty-state text.
 */
package com.soltara.hdwallpaper.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.adapter.FavoriteAdapter;
import com.soltara.hdwallpaper.binding.ImageFavoriteLayoutBinding;
import com.soltara.hdwallpaper.db.AppDatabase;
import com.soltara.hdwallpaper.db.FavoriteDao;
import com.soltara.hdwallpaper.db.ItemFavorite;
import com.soltara.hdwallpaper.d.OnUpdateListener;
import com.soltara.hdwallpaper.d.OnUpdateListenerHolder;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class FavoriteImageFragment
        extends BaseFragment
        implements FavoriteAdapter.FavoriteListener, WallpaperViewerFragment.FavoriteChangeListener, OnUpdateListener {
    private ImageFavoriteLayoutBinding binding;
    private FavoriteAdapter adapter;
    private FavoriteDao dao;
    /**
     * Rows loaded by setupViews; every later change to the favourites edits this list and the
     * database together, and the positions given to onItemClick and onFavoriteRemoved index into
     * it.
     */
    private List<ItemFavorite> items;
    /**
     * Non-null only while a remove dialog is open; both dialog buttons set it back to null, and a
     * remove request that arrives while it is set shows nothing.
     */
    private AlertDialog.Builder dialogBuilder;

    private static FavoriteImageFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteImageFragment fragment = new FavoriteImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_image_favorite_layout,
                        container, false);
        return binding.getRoot();
    }

    private void loadData() {
        RoomDatabase.Builder<AppDatabase> builder =
                Room.databaseBuilder(context, AppDatabase.class, "db-3dstatic");
        builder.allowMainThreadQueries();
        dao = builder.build().favoriteDao();
        items = dao.getAll();
    }

    private void setupRecyclerView() {
        if (items.size() <= 0) {
            binding.textNoImage.setVisibility(View.VISIBLE);
        } else {
            binding.textNoImage.setVisibility(View.INVISIBLE);
        }
        GridSpacingDecoration itemDecorator = new GridSpacingDecoration(context);
        adapter = new FavoriteAdapter(context, items, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recycleFavorite.setLayoutManager(layoutManager);
        binding.recycleFavorite.setAdapter(adapter);
        binding.recycleFavorite.addItemDecoration(itemDecorator);
    }

    /**
     * Re-reads only the in-memory items, not the database, so any change must already be in that
     * list before this is called.
     */
    @Override
    public final void onUpdate() {
        if (items.isEmpty()) {
            binding.textNoImage.setVisibility(View.VISIBLE);
        } else {
            binding.textNoImage.setVisibility(View.INVISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows an ad only when the current millisecond count is even, so about one click in two: a
     * click at a time ending in 4 ms shows it, one ending in 5 ms does not. The viewer gets the
     * whole list with the tapped position, plus this fragment to report page changes and removals
     * back.
     */
    @Override
    public final void onItemClick(int position) {
        if (System.currentTimeMillis() % 2 == 0) {
            AdHelper.showAd();
        }
        Fragment fragment = WallpaperViewerFragment.newInstance(items, position, this);
        replaceFragment(fragment, false);
    }

    private void showRemoveDialog(final ItemFavorite itemFavorite) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder
                    .setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                    .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFavorite(itemFavorite, dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> onDialogCancel(dialog, which));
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
     * Yes handler of the dialog. The break right after the removal is required, because continuing
     * a for-each over a list that was just changed throws ConcurrentModificationException.
     * Clearing dialogBuilder at the end lets the next request open a dialog.
     */
    private void removeFavorite(
            final ItemFavorite itemStatic, DialogInterface dialog, int which) {
        for (ItemFavorite item : items) {
            if (item.equals(itemStatic)) {
                items.remove(itemStatic);
                dao.delete(itemStatic);
                WallpaperPrefs.putBooleanPref(context, itemStatic.urlImage, false);
                break;
            }
        }
        // INVISIBLE rather than GONE keeps the empty-state text's space in the layout while there
        // are items.
        if (items.size() <= 0) {
            binding.textNoImage.setVisibility(View.VISIBLE);
        } else {
            binding.textNoImage.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
        dialogBuilder = null;
    }

    /**
     * No handler: nothing is removed, and dialogBuilder is cleared so that a later request can
     * show a new dialog.
     */
    private void onDialogCancel(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * The viewer's page index is the same index into items, so the grid scrolls to the picture
     * being viewed.
     */
    @Override
    public final void onPageShown(int currentPage) {
        binding.recycleFavorite.scrollToPosition(currentPage);
    }

    /**
     * A removal by position from the viewer, with no dialog. items.get(pos) is used before
     * items.remove(pos) because the removal shifts later entries down: with five items and pos 2,
     * removing first would make get(2) the former fourth item.
     */
    @Override
    public final void onFavoriteRemoved(int pos) {
        WallpaperPrefs.putBooleanPref(context, items.get(pos).urlImage, false);
        dao.delete(items.get(pos));
        items.remove(pos);
        if (items.size() <= 0) {
            binding.textNoImage.setVisibility(View.VISIBLE);
        } else {
            binding.textNoImage.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void hideAd() {
        if (WallpaperPrefs.isPremium(context)) {
            binding.adView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void setupViews() {
        RoomDatabase.Builder<AppDatabase> builder =
                Room.databaseBuilder(context, AppDatabase.class, "db-3dstatic");
        // Lets the synchronous getAll and delete calls in this class run on the UI thread, where
        // Room otherwise throws.
        builder.allowMainThreadQueries();
        dao = builder.build().favoriteDao();
        items = dao.getAll();
        if (items.size() <= 0) {
            binding.textNoImage.setVisibility(View.VISIBLE);
        } else {
            binding.textNoImage.setVisibility(View.INVISIBLE);
        }
        GridSpacingDecoration itemDecorator = new GridSpacingDecoration(context);
        adapter = new FavoriteAdapter(context, items, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recycleFavorite.setLayoutManager(layoutManager);
        binding.recycleFavorite.setAdapter(adapter);
        binding.recycleFavorite.addItemDecoration(itemDecorator);
        // The holder is created on first use and its single listener slot is overwritten, so only
        // the most recently set-up view receives onUpdate.
        if (OnUpdateListenerHolder.instance == null) {
            OnUpdateListenerHolder.instance = new OnUpdateListenerHolder();
        }
        OnUpdateListenerHolder.instance.listener = this;
    }

    /**
     * The dialog is not cancelable, so it can close only through yes or no. Both handlers clear
     * dialogBuilder, which keeps the null check from blocking all later requests.
     */
    @Override
    public final void onFavoriteRemove(final ItemFavorite itemFavorite) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder
                    .setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                    .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFavorite(itemFavorite, dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> onDialogCancel(dialog, which));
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
}
