/*
 * Shows, in a three-column grid, the video files whose MediaStore path contains the 3DWallpaper
 * folder under external storage. Tapping a video opens a detail screen, and a long press starts a
 * multi-select action mode for deleting videos. queryVideos runs on a background AsyncTask, and
 * its results are copied into videos, the same list instance the LiveAdapter holds, so the grid
 * updates after notifyDataSetChanged. Selection state lives in four places: each item's pinned
 * flag, selectedVideos, selectedCount and allSelected. The action mode callback keeps these in
 * step and resets them all in onDestroyActionMode. A RESULT_OK from the detail screen removes one
 * item from the list, and onRefresh ends any open action mode.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.activity.DetailDownloadLiveWallpaperActivity;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.adapter.LiveAdapter;
import com.soltara.hdwallpaper.binding.FragmentDownloadLiveWallpaperLayoutBinding;
import com.soltara.hdwallpaper.d.OnRefreshListener;
import com.soltara.hdwallpaper.d.OnRefreshListenerHolder;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.soltara.hdwallpaper.util.AppUtils;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the LiveAdapter's item listener for clicks, long clicks and checks, and as the
 * OnRefreshListener that the pager calls when its second page is selected.
 */
public final class DownloadLiveWallpaperFragment extends BaseFragment implements LiveAdapter.LiveListener, OnRefreshListener {

    private FragmentDownloadLiveWallpaperLayoutBinding binding;
    /**
     * Built over videos, so every change to that list must be followed by a notify call for the
     * grid to show it.
     */
    LiveAdapter adapter;
    /**
     * Only ever cleared and refilled in place, never reassigned, because the adapter keeps this
     * instance.
     */
    List<CachedWallpaper> videos = new ArrayList();
    MainActivity mainActivity;
    /**
     * Request code that ties onItemClick's startActivityForResult to the branch in
     * onActivityResult.
     */
    private static final int requestDetail = 4387;

    /**
     * inActionMode is true from the callback's onCreateActionMode() until destroy or a confirmed delete;
     * allSelected is true only after check-all picked every video.
     */
    public boolean inActionMode, allSelected;
    /**
     * Set in onCreateActionMode and nulled in onDestroyActionMode; updateTitle and the check-all
     * branches call setTitle on it, so they must only run while a mode is open.
     */
    ActionMode actionMode;
    /**
     * Holds the checked videos with no duplicates, because onItemChecked adds an item only when
     * contains() is false; check-all replaces the list with every video.
     */
    List<CachedWallpaper> selectedVideos = new ArrayList<>();
    /**
     * Tracks the number shown as the action mode title: it goes up and down in onItemChecked, is
     * set to videos.size() by check-all, and drops by one for each deleted file.
     */
    int selectedCount;

    public DownloadLiveWallpaperFragment() {

    }

    /**
     * The cast throws ClassCastException unless the host activity is a MainActivity; that activity
     * is later used to start the action mode and to inflate its menu.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_live_wallpaper_layout, container, false);
        return this.binding.getRoot();
    }

    /**
     * Wires the grid adapter and layout, starts the asynchronous load and registers this fragment
     * in the OnRefreshListenerHolder singleton, so the pager can call onRefresh.
     */
    @Override
    protected final void setupViews() {
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this.context);
        this.adapter = new LiveAdapter(this.context, this.videos, this, this);
        this.binding.recycleLiveDownload.setAdapter(this.adapter);
        this.binding.recycleLiveDownload.addItemDecoration(itemDecoration);
        this.binding.recycleLiveDownload.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.loadVideos();
        OnRefreshListenerHolder.getInstance().listener = this;
    }

    /**
     * Performs the same adapter, decoration and three-column layout wiring as setupViews, without
     * loading or registering. Each call adds another GridSpacingDecoration to the RecyclerView.
     */
    private void setupRecycler() {
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this.context);
        this.adapter = new LiveAdapter(this.context, this.videos, this, this);
        this.binding.recycleLiveDownload.setAdapter(this.adapter);
        this.binding.recycleLiveDownload.addItemDecoration(itemDecoration);
        this.binding.recycleLiveDownload.setLayoutManager(new GridLayoutManager(this.context, 3));
    }

    /**
     * Each call starts a new AsyncTask. A later task's onPostExecute replaces the list contents
     * again, so the last task to finish decides what is shown.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadVideos() {
        new AsyncTask<Void, Void, Void>() {
            List<CachedWallpaper> found;

            @Override
            protected Void doInBackground(Void... voids) {
                // Only the query runs here. The list is cleared and refilled in place on the main
                // thread, so it stays the same instance handed to LiveAdapter.
                found = queryVideos(context);
                return null;
            }

            // Runs on the main thread. When the query found nothing, it shows textTitle as the
            // empty-state message; otherwise it hides it.
            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                videos.clear();
                videos.addAll(found);
                adapter.notifyDataSetChanged();
                if (videos.isEmpty()) {
                    binding.textTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.textTitle.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Builds the list from a MediaStore query on the calling thread and skips rows whose file is
     * missing. A row that throws while being read is logged and skipped, not fatal. Returns an
     * empty list when the cursor is null or has no rows.
     */
    public static List<CachedWallpaper> queryVideos(Context context) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DWallpaper";
        List<CachedWallpaper> result = new ArrayList();
        // Selects rows whose _data path contains the folder path anywhere (LIKE with % on both
        // sides), newest date_added first.
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "title", "date_added", "_size", "resolution"},
                "_data like ?",
                new String[]{"%" + folderPath + "%"},
                "date_added DESC");
        // moveToNext() here also positions the cursor on the first row, which is why the loop
        // below is do-while. Without it, the first row would be skipped.
        if (query != null && query.moveToNext()) {
            int dataColumn = query.getColumnIndex("_data");
            int titleColumn = query.getColumnIndex("title");
            int dateColumn = query.getColumnIndex("date_added");
            int sizeColumn = query.getColumnIndex("_size");
            int resolutionColumn = query.getColumnIndex("resolution");
            query.getString(resolutionColumn);
            do {
                try {
                    if (query.getString(dataColumn) == null || !new File(query.getString(dataColumn)).exists()) {
                        // Entry without a file on disk: remove the leftover path
                        if (query.getString(dataColumn) != null) {
                            new File(query.getString(dataColumn)).delete();
                        }
                    } else {
                        CachedWallpaper video = new CachedWallpaper();
                        // Treats values with fewer than 13 decimal digits as seconds and converts
                        // them to milliseconds. For example, 1234567890 has 10 digits and becomes
                        // 1234567890000, while a 13-digit value is kept as it is.
                        if (String.valueOf(query.getLong(dateColumn)).length() < 13) {
                            video.startTime = query.getLong(dateColumn) * 1000;
                        } else {
                            video.startTime = query.getLong(dateColumn);
                        }
                        File file = new File(query.getString(dataColumn));
                        // The fields are filled crosswise: title gets the full file path, which
                        // deletion and onActivityResult later match on, and path gets the
                        // MediaStore title.
                        video.title = query.getString(dataColumn);
                        video.path = query.getString(titleColumn);
                        // lastAccess holds the _size column, and label, below, holds the
                        // resolution column.
                        video.lastAccess = query.getLong(sizeColumn);
                        // pinned is the selection flag the adapter and the action mode work with,
                        // so every loaded item starts unselected.
                        video.pinned = false;
                        video.label = query.getString(resolutionColumn);
                        video.updatedAt = file.lastModified();
                        result.add(video);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (query.moveToNext());
        }
        // Closed after the loop, not in a finally block; exceptions inside rows are caught per
        // row, so the loop itself reaches this point.
        if (query != null) {
            query.close();
        }
        return result;
    }

    /**
     * Sends the whole item under the "videodata" extra. The detail screen can report back with
     * RESULT_OK and a "videopath" extra, which onActivityResult handles.
     */
    @Override
    public final void onItemClick(final CachedWallpaper video) {
        Intent intent = new Intent(this.context, DetailDownloadLiveWallpaperActivity.class);
        intent.putExtra("videodata", video);
        this.startActivityForResult(intent, requestDetail);
    }

    /**
     * Returns false only for NO_POSITION. While a mode is already open, the long press is consumed
     * (returns true) with no change, so selection then goes through onItemChecked.
     */
    @Override
    public final boolean onItemLongClick(int position) {
        if (position == RecyclerView.NO_POSITION)
            return false;

        if (!this.inActionMode) {

            // startSupportActionMode runs onCreateActionMode before it returns, which is why the
            // pinned flag set after this call survives.
            mainActivity.startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                    // for update item status
                    inActionMode = true;
                    // Clears any leftover selection flags so that only the item pinned after the
                    // start call shows as selected.
                    for (CachedWallpaper v : videos) {

                        v.pinned = false;

                    }

                    adapter.notifyDataSetChanged();

                    actionMode = mode;
                    // The title is the selected count as text and starts at "0".
                    actionMode.setTitle("0");
                    mainActivity.getMenuInflater().inflate(R.menu.setting_menu, menu);

                    return true;
                }

                // Returning false tells the framework the menu was not changed on prepare.
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {

                    switch (menuItem.getItemId()) {

                        // check all item
                        case R.id.item_check_all:

                            // Check-all is a toggle with three branches. Example with 5 videos: 2
                            // checked and allSelected false goes to the middle branch, selecting
                            // all 5 with title "5"; the next press finds 5 == 5 and clears. With
                            // an empty grid, 0 == 0 takes this clearing branch.
                            if (selectedVideos.size() == videos.size()) {

                                allSelected = false;


                                selectedCount = 0;
                                for (CachedWallpaper v : videos) {

                                    v.pinned = false;

                                }

                                adapter.notifyDataSetChanged();


                                actionMode.setTitle(selectedCount + "");
                                selectedVideos.clear();

                            } else if (!allSelected) {

                                selectedCount = videos.size();
                                allSelected = true;

                                for (CachedWallpaper v : videos) {

                                    v.pinned = true;
                                }

                                adapter.notifyDataSetChanged();


                                actionMode.setTitle(selectedCount + "");
                                selectedVideos.clear();
                                selectedVideos.addAll(videos);

                            } else {


                                allSelected = false;

                                selectedCount = 0;
                                for (CachedWallpaper v : videos) {

                                    v.pinned = false;

                                }

                                adapter.notifyDataSetChanged();


                                actionMode.setTitle(selectedCount + "");
                                selectedVideos.clear();

                            }

                            break;
                        case R.id.item_delete:

                            // An empty selection makes delete do nothing: no dialog, and the mode
                            // stays open.
                            if (selectedVideos.size() == 0) {

                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(requireContext().getResources().getString(R.string.delete_image_message));
                                // Cancelling only closes the dialog; the selection and the action
                                // mode stay as they were.
                                builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
                                builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {

                                    if (selectedVideos.size() == 0) {

                                    } else {


                                        // Deletes by v.title, which holds the file path from
                                        // queryVideos. Each deletion lowers selectedCount, so
                                        // after deleting every selected item the count reaches 0
                                        // when it matched the list size.
                                        for (CachedWallpaper v : selectedVideos
                                        ) {
                                            selectedCount--;
                                            AppUtils.deleteFile(getContext(), v.title);

                                        }

                                        // The reload is asynchronous, so the grid refreshes only
                                        // when the query finishes. The title update happens at
                                        // once, using the decremented count.
                                        loadVideos();
                                        updateTitle();

                                    }

                                    // diable actionmode
                                    inActionMode = false;
                                    allSelected = false;
                                    adapter.notifyDataSetChanged();

                                    // Finishing the mode triggers onDestroyActionMode, which
                                    // clears selectedVideos, the pinned flags and selectedCount.
                                    mode.finish();
                                });

                                AlertDialog dialog = builder.create();
                                dialog.show();

                            }

                            break;
                        default:
                            break;
                    }


                    // Every menu item, including ones not handled, is reported as consumed.
                    return true;
                }

                // Resets every piece of selection state. Nulling actionMode is what lets onRefresh
                // tell that no mode is open.
                @Override
                public void onDestroyActionMode(ActionMode mode) {

                    // for update item status
                    inActionMode = false;
                    allSelected = false;
                    selectedCount = 0;

                    if (selectedVideos != null) {
                        selectedVideos.clear();

                    }
                    for (CachedWallpaper v : videos) {

                        v.pinned = false;

                    }

                    adapter.notifyDataSetChanged();

                    actionMode.finish();
                    actionMode = null;

                }
            });
            // Pinned after starting the mode because the callback's onCreateActionMode() clears every pinned flag.
            // Only the flag is set; selectedVideos and selectedCount stay unchanged, so the title
            // still shows 0.
            this.videos.get(position).pinned = true;
            this.adapter.notifyDataSetChanged();

        }

        return true;
    }


    /**
     * Starts an action mode whose callback has the same behaviour as the one built inline in
     * onItemLongClick, but without pinning any item afterwards, so the mode opens with nothing
     * marked.
     */
    private void startActionMode() {
        mainActivity.startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // for update item status
                inActionMode = true;
                for (CachedWallpaper v : videos) {

                    v.pinned = false;

                }

                adapter.notifyDataSetChanged();

                actionMode = mode;
                actionMode.setTitle("0");
                mainActivity.getMenuInflater().inflate(R.menu.setting_menu, menu);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {

                switch (menuItem.getItemId()) {

                    // check all item
                    case R.id.item_check_all:

                        // Same three-branch check-all toggle as in onItemLongClick's callback.
                        if (selectedVideos.size() == videos.size()) {

                            allSelected = false;


                            selectedCount = 0;
                            for (CachedWallpaper v : videos) {

                                v.pinned = false;

                            }

                            adapter.notifyDataSetChanged();


                            actionMode.setTitle(selectedCount + "");
                            selectedVideos.clear();

                        } else if (!allSelected) {

                            selectedCount = videos.size();
                            allSelected = true;

                            for (CachedWallpaper v : videos) {

                                v.pinned = true;
                            }

                            adapter.notifyDataSetChanged();


                            actionMode.setTitle(selectedCount + "");
                            selectedVideos.clear();
                            selectedVideos.addAll(videos);

                        } else {


                            allSelected = false;

                            selectedCount = 0;
                            for (CachedWallpaper v : videos) {

                                v.pinned = false;

                            }

                            adapter.notifyDataSetChanged();


                            actionMode.setTitle(selectedCount + "");
                            selectedVideos.clear();

                        }

                        break;
                    case R.id.item_delete:

                        if (selectedVideos.size() == 0) {

                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(requireContext().getResources().getString(R.string.delete_image_message));
                            builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
                            // Same confirm handler as in onItemLongClick: it deletes by title
                            // path, reloads, updates the title and then finishes the mode.
                            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {

                                if (selectedVideos.size() == 0) {

                                } else {


                                    for (CachedWallpaper v : selectedVideos
                                    ) {
                                        selectedCount--;
                                        AppUtils.deleteFile(getContext(), v.title);

                                    }

                                    loadVideos();
                                    updateTitle();

                                }

                                // diable actionmode
                                inActionMode = false;
                                allSelected = false;
                                adapter.notifyDataSetChanged();

                                mode.finish();
                            });

                            AlertDialog tDialog = builder.create();
                            tDialog.show();

                        }

                        break;
                    default:
                        break;
                }


                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

                // for update item status
                inActionMode = false;
                allSelected = false;
                selectedCount = 0;

                if (selectedVideos != null) {
                    selectedVideos.clear();

                }
                for (CachedWallpaper v : videos) {

                    v.pinned = false;

                }

                adapter.notifyDataSetChanged();

                actionMode.finish();
                actionMode = null;

            }
        });
    }


    /**
     * Applies the three-branch check-all rule to the fields. It calls actionMode.setTitle, so it
     * needs an open action mode.
     */
    private void toggleSelectAll() {

        if (selectedVideos.size() == videos.size()) {

            allSelected = false;

            selectedCount = 0;
            for (CachedWallpaper v : videos) {

                v.pinned = false;

            }

            adapter.notifyDataSetChanged();

            actionMode.setTitle(selectedCount + "");
            selectedVideos.clear();

        } else if (!allSelected) {

            selectedCount = videos.size();
            allSelected = true;

            for (CachedWallpaper v : videos) {

                v.pinned = true;
            }

            adapter.notifyDataSetChanged();

            actionMode.setTitle(selectedCount + "");
            selectedVideos.clear();
            selectedVideos.addAll(videos);

        } else {

            allSelected = false;

            selectedCount = 0;
            for (CachedWallpaper v : videos) {

                v.pinned = false;

            }

            adapter.notifyDataSetChanged();

            actionMode.setTitle(selectedCount + "");
            selectedVideos.clear();

        }
    }

    /**
     * Shows the delete confirmation only when something is selected. A yes passes the given mode
     * on to deleteSelected, and a no just dismisses the dialog.
     */
    private void showDeleteConfirm(ActionMode mode) {
        if (this.selectedVideos.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(requireContext().getResources().getString(R.string.delete_image_message));
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    deleteSelected(mode, dialog, which);
                }
            });
            builder.create().show();
        }
    }

    /**
     * Deletes each selected file by its title path, reloads and updates the title, then resets the
     * mode flags and calls mode.finish() even when nothing was selected.
     */
    private void deleteSelected(ActionMode mode, DialogInterface dialog, int which) {
        if (selectedVideos.size() != 0) {
            for (CachedWallpaper v : selectedVideos) {
                selectedCount--;
                AppUtils.deleteFile(getContext(), v.title);
            }
            loadVideos();
            updateTitle();
        }
        inActionMode = false;
        allSelected = false;
        adapter.notifyDataSetChanged();
        mode.finish();
    }

    /**
     * Deletes and reloads like deleteSelected, but leaves the mode flags, the adapter and the
     * action mode untouched. It still calls updateTitle, so it needs an open action mode.
     */
    private void deleteSelectedFiles() {
        if (selectedVideos.size() != 0) {
            for (CachedWallpaper v : selectedVideos) {
                selectedCount--;
                AppUtils.deleteFile(getContext(), v.title);
            }
            loadVideos();
            updateTitle();
        }
    }

    /**
     * Removes at most one item, the first whose title (the file path) equals the returned
     * "videopath". selectedVideos is not updated here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestDetail && resultCode == Activity.RESULT_OK) {
            String path = null;
            // With no data, path stays null; since equals(null) is false for every title, nothing
            // is removed.
            if (data != null) {
                path = data.getStringExtra("videopath");
            }
            int i = 0;
            while (true) {
                if (i >= this.videos.size()) {
                    break;
                }
                if (this.videos.get(i).title.equals(path)) {
                    this.videos.remove(this.videos.get(i));
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                i = i + 1;
            }
        }
    }


    /**
     * The clicked view must be the AppCompatCheckBox itself, because its current checked state
     * decides whether the item is added or removed.
     */
    public final void onItemChecked(View v, int position) {

        boolean isChecked = ((AppCompatCheckBox) v).isChecked();

        if (isChecked) {

            // The contains() checks keep selectedVideos free of duplicates and stop a repeated
            // check or uncheck from moving selectedCount twice.
            if (!selectedVideos.contains(videos.get(position))) {

                selectedVideos.add(videos.get(position));
                selectedCount++;
                updateTitle();
            }

        } else {

            if (selectedVideos.contains(videos.get(position))) {


                selectedVideos.remove(videos.get(position));
                selectedCount--;
                updateTitle();
            }
        }
    }


    /**
     * Writes selectedCount as the title. Both branches produce the same text as the count, and
     * both need actionMode to be non-null.
     */
    private void updateTitle() {


        if (selectedCount == 0) {

            actionMode.setTitle(0 + "");

        } else {

            actionMode.setTitle(selectedCount + "");

        }
    }

    /**
     * Called through OnRefreshListenerHolder when the pager's second page is selected. It does
     * nothing without an open mode; otherwise finishing the mode runs onDestroyActionMode, which
     * clears the selection.
     */
    @Override
    public final void onRefresh() {

        if (actionMode == null) {
            return;

        }

        actionMode.finish();
    }
}
