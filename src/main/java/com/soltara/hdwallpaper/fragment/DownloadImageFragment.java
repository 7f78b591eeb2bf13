/*
 * Lists the images that the media store records under a 3DWallpaper folder on external storage,
 * shows them in a three-column grid, and lets the user open one in a preview or select several and
 * delete them. setupViews builds the grid over the shared images list and starts a background
 * query, and onPostExecute refills that list and notifies the adapter. A long press opens an
 * action mode, and its callback keeps selectedImages, selectedCount and each LocalWallpaper's
 * selected flag in step, with select-all and delete on its menu. Closing the preview triggers a
 * synchronous refresh, and onLoadComplete from the holder's listener ends any open action mode.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.adapter.DownloadAdapter;
import com.soltara.hdwallpaper.binding.FragmentDownloadImageLayoutBinding;
import com.soltara.hdwallpaper.d.OnLoadListener;
import com.soltara.hdwallpaper.d.OnLoadListenerHolder;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.soltara.hdwallpaper.util.AppUtils;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadImageFragment extends BaseFragment
        implements DownloadAdapter.DownloadListener, PreviewFragment.ImageListener, OnLoadListener {

    /**
     * Built over images in setupViews; the code only changes images in place and then notifies
     * this adapter.
     */
    DownloadAdapter adapter;
    /**
     * Refilled in place by onPostExecute and refresh, and shortened by onImageSelected.
     */
    ArrayList<LocalWallpaper> images = new ArrayList<>();
    /**
     * Wallpapers picked in the current action mode; contains and remove go by LocalWallpaper
     * equality, and the list is emptied when the mode ends.
     */
    List<LocalWallpaper> selectedImages = new ArrayList<>();

    /**
     * Set in onCreateActionMode and nulled in onDestroyActionMode; updateActionTitle and
     * toggleSelectAll dereference it, so they need an open mode.
     */
    ActionMode actionMode;
    private FragmentDownloadImageLayoutBinding binding;
    MainActivity activity;
    /**
     * True only after select-all picked every image; any clear, a delete or the end of the mode
     * resets it.
     */
    public boolean allChecked;
    public boolean inActionMode;
    /**
     * Tracks selectedImages' size through toggleSelection and toggleSelectAll, and becomes the
     * action mode title.
     */
    int selectedCount; // number of selected images

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity, or the cast throws at attach; it starts the action mode
        // and supplies its menu inflater.
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_image_layout, container, false);
        return binding.getRoot();
    }


    /**
     * The checkbox's state after the click decides the change, and each branch first checks
     * membership, so a repeat with the same state leaves the count alone: checking position 2
     * twice adds it once, count 1.
     */
    public final void toggleSelection(View view, int position) {
        if (((AppCompatCheckBox) view).isChecked()) {
            if (!selectedImages.contains(images.get(position))) {
                selectedImages.add(images.get(position));
                selectedCount++;
                updateActionTitle();
            }
        } else {
            if (selectedImages.contains(images.get(position))) {
                selectedImages.remove(images.get(position));
                selectedCount--;
                updateActionTitle();
            }
        }
    }

    /**
     * Both branches give the decimal count as the title, for example 3 gives "3".
     */
    private void updateActionTitle() {
        if (selectedCount == 0) {
            actionMode.setTitle("0");
        } else {
            actionMode.setTitle("" + selectedCount);
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected final void setupViews() {
        // A three-column grid; the listener is registered last, so onLoadComplete reaches this
        // fragment once the views exist.
        GridSpacingDecoration decoration = new GridSpacingDecoration(context);
        adapter = new DownloadAdapter(context, images, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recycleDownload.setLayoutManager(layoutManager);
        binding.recycleDownload.setAdapter(adapter);
        binding.recycleDownload.addItemDecoration(decoration);
        // Runs asynchronously, so images stays as it was until onPostExecute.
        loadImages();
        // The holder keeps one listener field, so this replaces whatever was there before.
        OnLoadListenerHolder.getInstance().listener = this;

    }

    /**
     * The same grid setup as setupViews, but it neither loads images nor registers the listener.
     */
    private void setupRecycler() {
        // 增加子项之间的空白间距
        GridSpacingDecoration decoration = new GridSpacingDecoration(context);
        adapter = new DownloadAdapter(context, images, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recycleDownload.setLayoutManager(layoutManager);
        binding.recycleDownload.setAdapter(adapter);
        binding.recycleDownload.addItemDecoration(decoration);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadImages() {
        // AsyncTask runs onPostExecute on the main thread after doInBackground returns, so found
        // is set before it is read.
        new AsyncTask<Void, Void, Void>() {
            List<LocalWallpaper> found;

            @Override
            protected Void doInBackground(Void[] objects) {
                // Only the query runs here; the list the adapter displays is refilled and the
                // adapter notified in onPostExecute on the main thread.
                found = queryImages(context);
                return null;
            }

            @Override
            protected final void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                images.clear();
                images.addAll(found);
                // textTittle is shown only when the query found no images.
                if (images.size() > 0) {
                    binding.textTittle.setVisibility(View.GONE);
                } else {
                    binding.textTittle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Static, so it needs only a context; the result is ordered newest first by DATE_ADDED. A null
     * cursor or no rows gives an empty list, and rows whose path is null or whose file is gone are
     * skipped.
     */
    public static List<LocalWallpaper> queryImages(Context context) {
        List<LocalWallpaper> imageList = new ArrayList<>();
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
        };

        // 定义查询条件
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DWallpaper";

        // A parameterised LIKE with a trailing "%" matches every DATA path that begins with the
        // folder path, so files in subfolders are listed too.
        String selection = MediaStore.Images.Media.DATA + " LIKE ?";
        String[] selectionArgs = {directoryPath + "%"};
// 根据添加时间降序排列
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        // 执行查询语句
        Cursor cursor = context.getContentResolver().query(
                imagesUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
        );

        // 如果查询结果不为空，则遍历所有存在的图片并添加到列表中
        if (cursor != null && cursor.moveToNext()) {
            // The moveToNext in the condition already sits on the first row, hence do-while; a
            // plain while would skip that row.
            do {
                // All three columns are in the projection, so getColumnIndex finds each one.
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                if (imagePath != null) {
                    try {
                        File imageFile = new File(imagePath);
                        if (imageFile.exists()) {
                            // imageSize is the "width x height" text, while size is the byte count
                            // from the SIZE column.
                            String imageSize = getImageDimensions(imageFile);
                            long lastModified = imageFile.lastModified();
                            LocalWallpaper wallpaper = new LocalWallpaper(title, imageSize, size, imagePath, lastModified);
                            imageList.add(wallpaper);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } while (cursor.moveToNext());
        }

        // 关闭 Cursor
        if (cursor != null) {
            cursor.close();
        }

        return imageList;
    }

    /**
     * inJustDecodeBounds reads only the header and allocates no pixels; a 1080 by 1920 file gives
     * "1080 x 1920". If BitmapFactory cannot decode the file it sets outWidth to -1, giving "-1 x
     * -1".
     */
    private static String getImageDimensions(File imageFile) {
        try {
            // 读取图片文件并获取尺寸
            String filePath = imageFile.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;

            // 获取图片尺寸字符串
            String size = width + " x " + height;

            return size;
        } catch (Exception e) {
            // 如果出现异常，则返回错误提示字符串
            return "Exception occurred";
        }
    }


    /**
     * Same result as loadImages, but the query runs on the calling thread before returning.
     */
    public final void refresh() {
        if (images != null) {
            images.clear();
        }
        images.addAll(queryImages(context));
        if (images.isEmpty()) {
            binding.textTittle.setVisibility(View.VISIBLE);
        } else binding.textTittle.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void reload() {
        loadImages();
    }

    @Override
    public final void onItemClick(int position) {
        // Passes this as the ImageListener, so onImageSelected and onPreviewClosed come back here.
        replaceFragment(PreviewFragment.newInstance(images.get(position), this), true);
        AdHelper.showAd();
    }

    @Override
    public final boolean onItemLongClick(int position) {
        // NO_POSITION is a row no longer bound to a position; returning false leaves the press
        // unhandled.
        if (position == RecyclerView.NO_POSITION) return false;
        // A long press while the mode is open is consumed with no change; otherwise the pressed
        // item is flagged after the mode starts, because starting it clears every flag.
        if (!inActionMode) {
            startActionMode();
            images.get(position).selected = true;

            adapter.notifyDataSetChanged();
        }
        return true;
    }

    private void startActionMode() {
        activity.startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Called when the action mode is created; startActionMode() was called
                inActionMode = true;
                for (LocalWallpaper img : images) img.selected = false;
                adapter.notifyDataSetChanged();
                actionMode = mode;
                actionMode.setTitle("0");

                MenuInflater inflater = activity.getMenuInflater();
                // setting_menu supplies item_check_all and item_delete, handled in
                // onActionItemClicked.
                inflater.inflate(R.menu.setting_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Called each time the action mode is shown. Always called after onCreateActionMode, but
                // may be called multiple times if the mode is invalidated.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Any other item is consumed, since true is returned, but does nothing.
                switch (item.getItemId()) {
                    case R.id.item_check_all:
                        toggleSelectAll();
                        break;
                    case R.id.item_delete:
                        showDeleteConfirm(mode);
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Called when the user exits the action mode
                inActionMode = false;
                allChecked = false;
                selectedCount = 0;
                if (selectedImages != null) {
                    selectedImages.clear();
                }

                for (LocalWallpaper img : images) img.selected = false;
                adapter.notifyDataSetChanged();
                actionMode.finish();
                // With the field null, onLoadComplete does nothing until a new mode opens.
                actionMode = null;
            }


        });
    }

    /**
     * Three cases: with 5 images, all 5 selected clears them to 0; 2 selected and allChecked false
     * selects all, title "5"; after select-all, unchecking one leaves 4 with allChecked true, and
     * the else clears to 0. An empty grid takes the first branch.
     */
    private void toggleSelectAll() {
        if (selectedImages.size() == images.size()) {
            allChecked = false;
            selectedCount = 0;
            for (LocalWallpaper img : images) img.selected = false;
            adapter.notifyDataSetChanged();
            actionMode.setTitle("" + selectedCount);
            selectedImages.clear();
        } else if (!allChecked) {
            selectedCount = images.size();
            allChecked = true;
            for (LocalWallpaper img : images) img.selected = true;
            adapter.notifyDataSetChanged();
            actionMode.setTitle("" + selectedCount);
            // Cleared first so the addAll cannot add a wallpaper twice.
            selectedImages.clear();
            selectedImages.addAll(images);
        } else {
            allChecked = false;
            selectedCount = 0;
            for (LocalWallpaper img : images) img.selected = false;
            adapter.notifyDataSetChanged();
            actionMode.setTitle("" + selectedCount);
            selectedImages.clear();
        }
    }

    private void showDeleteConfirm(ActionMode mode) {
        // With nothing selected the press shows no dialog.
        if (selectedImages.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getActivity().getResources().getString(R.string.delete_image_message));
            builder.setNegativeButton(android.R.string.no, DownloadImageFragment::dismissDialog);
            // Only Yes deletes; No just dismisses the dialog.
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> deleteSelectedConfirmed(mode, dialog, which));
            builder.create().show();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void deleteSelectedConfirmed(ActionMode mode, DialogInterface dialog, int which) {
        if (selectedImages.size() != 0) {
            // Each deleted file takes one off selectedCount, so 3 selected goes from 3 to 0, and
            // updateActionTitle below shows "0".
            for (LocalWallpaper img : selectedImages) {
                selectedCount -= 1;
                AppUtils.deleteFile(getContext(), img.thumbUrl);
            }
            loadImages();
            reload();
            updateActionTitle();
        }
        inActionMode = false;
        allChecked = false;
        adapter.notifyDataSetChanged();

        // Finishing the mode runs onDestroyActionMode, which clears the selection and the flags.
        mode.finish();
    }

    /**
     * The same deletion and reload as the confirmed path, but the flags are left as they are and
     * the mode stays open.
     */
    private void deleteSelected() {
        if (selectedImages.size() != 0) {
            for (LocalWallpaper img : selectedImages) {
                selectedCount -= 1;
                AppUtils.deleteFile(getContext(), img.thumbUrl);
            }
            loadImages();
            reload();
            updateActionTitle();
        }
    }

    @Override
    public final void onImageSelected(LocalWallpaper localImage) {
        // Drops the wallpaper from the grid by equality, without a new query.
        images.remove(localImage);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPreviewClosed() {
        refresh();
    }

    @Override
    public final void onLoadComplete() {
        // With no action mode open, a finished load changes nothing.
        if (actionMode == null) return;
        actionMode.finish();
    }
}
