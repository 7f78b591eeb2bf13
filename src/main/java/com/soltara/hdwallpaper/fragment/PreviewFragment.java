/*
 * Shows one saved wallpaper full screen and lets the user set it as wallpaper, open it in another
 * app, view its details or delete it. It runs in one of two modes: list mode receives a
 * LocalWallpaper and a listener, while path mode receives only a file path and builds the
 * LocalWallpaper itself from MediaStore or from the file. setupViews binds the buttons and starts
 * the Glide load, and onClick checks that imageFile still exists before each action and opens a
 * confirm dialog. A yes in a set dialog runs an AsyncTask that decodes the image at twice the
 * screen size and hands it to WallpaperManager, while a confirmed delete pops the back stack and
 * notifies either the listener or two holder singletons.
 */
package com.soltara.hdwallpaper.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.binding.PreviewDownloadImageBinding;
import com.soltara.hdwallpaper.d.OnRetryListenerHolder;
import com.soltara.hdwallpaper.d.ThumbnailListHolder;
import com.soltara.hdwallpaper.dialog.avloading.ImageDetailsDialog;
import com.soltara.hdwallpaper.dialog.avloading.LoadingDialog;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.soltara.hdwallpaper.util.AppUtils;
import com.soltara.hdwallpaper.util.BitmapUtils;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.bumptech.glide.load.engine.GlideException;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.io.IOException;

/**
 * Handles its own clicks: every bound button and the image itself route to onClick, which switches
 * on the view id.
 */
public final class PreviewFragment extends BaseFragment implements View.OnClickListener {

    private PreviewDownloadImageBinding binding;
    /**
     * Set only by newInstance; it is not restored from the arguments, so it is null in path mode
     * and after the system re-creates the fragment.
     */
    private ImageListener listener;
    private LocalWallpaper image;
    /**
     * Flipped by each tap on the image; true while the top and bottom bars are hidden.
     */
    private boolean controlsHidden;
    /**
     * True when a "path" argument is present, which switches loading, lookup and deletion from
     * image.thumbUrl to imagePath.
     */
    private boolean fromPath;
    private String imagePath;
    /**
     * The file every action button checks with exists() before acting; loadImage sets it from
     * thumbUrl or imagePath.
     */
    private File imageFile;
    public androidx.appcompat.app.AlertDialog deleteDialog;
    /**
     * Shared by the three set-wallpaper dialogs: a dialog is only built while this is null, and
     * both buttons of each dialog reset it to null so the next tap builds afresh.
     */
    private androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    public androidx.appcompat.app.AlertDialog wallpaperDialog;
    public androidx.appcompat.app.AlertDialog homeScreenDialog;
    public androidx.appcompat.app.AlertDialog lockScreenDialog;
    private WindowManager windowManager;
    /**
     * Shared by the three set tasks: onPreExecute creates it only when null, and onPostExecute
     * dismisses and clears it, so overlapping tasks show one spinner.
     */
    private ProgressDialog progressDialog;

    /**
     * List mode: the fields are set directly on this instance, and the image also goes into the
     * arguments so onCreateView can read it back.
     */
    public static PreviewFragment newInstance(LocalWallpaper image, ImageListener listener) {
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.image = image;
        previewFragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("image", image);
        previewFragment.setArguments(args);
        return previewFragment;
    }

    /**
     * Path mode: image stays null until loadImage looks it up in MediaStore, or reads the file if no
     * row matches the path. listener is never set.
     */
    public static PreviewFragment newInstanceForPath(String path) {
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.imagePath = path;
        previewFragment.fromPath = true;
        Bundle args = new Bundle();
        args.putString("path", path);
        previewFragment.setArguments(args);
        return previewFragment;
    }

    @Nullable @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_preview_dowload_image_layout, viewGroup, false);
        // The image or the path comes back from the arguments, so a fragment the system re-creates
        // (rotation, process restore) shows it too; the listener does not come back.
        image = (LocalWallpaper) requireArguments().getSerializable("image");
        // In list mode there is no "path" argument, so this is null and fromPath becomes false.
        imagePath = requireArguments().getString("path");
        fromPath = imagePath != null;
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        // Only list-mode fragments made through newInstance have a listener; in any other case
        // closing notifies nobody.
        if (listener!=null)  {
            listener.onPreviewClosed();
        }
        super.onDestroy();
    }

    /**
     * Dismisses whichever of the four dialogs exist and are showing; the null checks let it run
     * before any dialog was built.
     */
    private void dismissDialogs() {
        if (deleteDialog!=null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (wallpaperDialog!=null && wallpaperDialog.isShowing()) {
            wallpaperDialog.dismiss();
        }
        if (homeScreenDialog!=null && homeScreenDialog.isShowing()) {
            homeScreenDialog.dismiss();
        }
        if (lockScreenDialog!=null && lockScreenDialog.isShowing()) {
            lockScreenDialog.dismiss();
        }
    }

    @Override
    protected final void setupViews() {
        // Per-screen wallpaper setting needs API 24, so the home and lock buttons are hidden below
        // it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            binding.lockScreen.setVisibility(View.VISIBLE);
            binding.homeScreen.setVisibility(View.VISIBLE);
        } else {
            binding.lockScreen.setVisibility(View.GONE);
            binding.homeScreen.setVisibility(View.GONE);
        }
        // bindClickListeners repeats the same visibility check before it sets the listeners, so
        // the result does not change.
        bindClickListeners();
        loadImage();
    }

    /**
     * Starts the image load into imageContent and sets imageFile; in path mode it then fills
     * image, which the details, open-with and set actions read.
     */
    private void loadImage() {
        if (!fromPath) {
            imageFile = new File(image.thumbUrl);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            // Both callbacks hide the spinner and return false, so Glide still goes on to put the
            // loaded image, or run its failure handling, on the target.
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(image.thumbUrl).listener(new com.bumptech.glide.request.RequestListener() {
                @Override
                public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    binding.progressCircular.setVisibility(View.GONE);
                    return false;
                }

                private boolean hideProgress() {
                    binding.progressCircular.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public final boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                    hideProgress();
                    return false;
                }
            });
            // A 100 x 100 request for the same source acts as a thumbnail that can be shown while
            // the full-size load is still running.
            requestBuilder.thumbnail(com.bumptech.glide.Glide.with(context).load(image.thumbUrl).apply(com.bumptech.glide.request.RequestOptions.overrideOf(100, 100)));
            // DiskCacheStrategy.ALL keeps both the source data and the resized result in Glide's
            // disk cache.
            requestBuilder.apply(options).into(binding.imageContent);
        } else {
            // Path mode repeats the branch above with imagePath as both the file and the Glide
            // source.
            imageFile = new File(imagePath);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(imagePath).listener(new com.bumptech.glide.request.RequestListener() {
                @Override
                public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    binding.progressCircular.setVisibility(View.GONE);
                    return false;
                }

                private boolean hideProgress() {
                    binding.progressCircular.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public final boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                    hideProgress();
                    return false;
                }
            });
            requestBuilder.thumbnail(com.bumptech.glide.Glide.with(context).load(imagePath).apply(com.bumptech.glide.request.RequestOptions.overrideOf(100, 100)));
            requestBuilder.apply(options).into(binding.imageContent);
        }

        // The lookup runs on the calling thread after the load is queued; with no matching row,
        // the LocalWallpaper is built from the file's name, header size, length and last-modified
        // time.
        if (fromPath) {
            this.image = queryImage(context, imagePath);
            if (image == null) {
                image = new LocalWallpaper(imageFile.getName(), describeImageSize(imageFile), imageFile.length(), imagePath, imageFile.lastModified());
            }
        }
    }

    private void refreshImage() {
        image = queryImage(context, imagePath);
    }

    /**
     * Scans each MediaStore image whose _data starts with the app folder on external storage,
     * newest first, and builds a LocalWallpaper for the row whose path equals targetPath and whose
     * file exists. The loop does not stop at a match, so with several matching rows the last one
     * read, the oldest, wins; no match or a null cursor gives null.
     */
    private static LocalWallpaper queryImage(Context context, String targetPath) {
        String appFolder = "3DWallpaper";
        String slash = "/";
        // The selection is a LIKE prefix match on the folder path, and the sort is by date_added
        // in descending order.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"title", "_data", "_size", "width", "height"}, "_data LIKE '" + (Environment.getExternalStorageDirectory().getAbsolutePath() + slash + appFolder) + "%'", null, "date_added DESC");
        LocalWallpaper localWallpaper = null;
        if (query!=null && query.moveToNext()) {
            do {
                File file;
                String title = query.getString(query.getColumnIndex("title"));
                String path = query.getString(query.getColumnIndex("_data"));
                long size = query.getLong(query.getColumnIndex("_size"));
                query.getString(query.getColumnIndex("width"));
                query.getString(query.getColumnIndex("height"));
                try {
                    // Creates the app folder when it is missing and external storage is mounted;
                    // this check runs once per row.
                    if (!new File(Environment.getExternalStorageDirectory().toString() + slash + appFolder).exists()) {
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + appFolder);
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !file.isDirectory()) {
                            file.mkdirs();
                        }
                    }
                    if (path!=null && path.equals(targetPath)) {
                        File dataFile = new File(path);
                        if (dataFile.exists()) {
                            file = dataFile;
                            localWallpaper = new LocalWallpaper(title, describeImageSize(file), size, path, file.lastModified());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (query.moveToNext());
        }
        // The cursor is closed once the loop ends, also when it had no rows.
        if (query!=null) {
            query.close();
        }
        return localWallpaper;
    }

    /**
     * With inJustDecodeBounds only the image header is read and no pixels are allocated; a 1080 by
     * 1920 file gives "1080 x 1920".
     */
    private static String describeImageSize(File file) {
        try {
            String absolutePath = file.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absolutePath, options);
            StringBuilder sb = new StringBuilder();
            sb.append(options.outWidth);
            sb.append(" x ");
            sb.append(options.outHeight);
            return sb.toString();
        } catch (Exception e) {
            // Any exception while reading gives this fixed text in place of the size.
            return "Exception occurred";
        }
    }

    /**
     * Builds the confirmation only when no builder is pending, then shows it unless it is already
     * showing.
     */
    private void showSetWallpaperDialog() {
        wallpaperDialog = null;
        if (dialogBuilder==null) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            // setCancelable(false) forces a choice between yes and no, and both handlers reset
            // dialogBuilder.
            dialogBuilder.setTitle(context.getResources().getString(R.string.set_wall)).setMessage(context.getResources().getString(R.string.set_image_message)).setCancelable(false).setPositiveButton(android.R.string.yes, (dialog, which) -> onSetWallpaperConfirmed(dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onSetWallpaperCancelled(dialog, which));
            wallpaperDialog = dialogBuilder.create();
            if (wallpaperDialog.getWindow()!=null) {
                wallpaperDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }

        if (wallpaperDialog!=null && !wallpaperDialog.isShowing()) {
            wallpaperDialog.show();
        }
    }

    /**
     * Starts the task that sets the wallpaper with no screen flag; the dialog closes itself after
     * the button.
     */
    private void onSetWallpaperConfirmed(DialogInterface dialog, int which) {
        new SetWallpaperTask().execute(new Void[0]);
        dialogBuilder = null;
    }

    private void onSetWallpaperCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * Builds and shows the lock-screen confirmation through the shared dialogBuilder, following
     * the same pattern as showSetWallpaperDialog.
     */
    private void showLockScreenDialog() {
        if (dialogBuilder==null) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialogBuilder.setTitle(context.getResources().getString(R.string.lockscreen)).setMessage(context.getResources().getString(R.string.set_lockscreen_message)).setCancelable(false).setPositiveButton(android.R.string.yes, (dialog, which) -> onLockScreenConfirmed(dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onLockScreenCancelled(dialog, which));
            lockScreenDialog = dialogBuilder.create();
            if (lockScreenDialog.getWindow()!=null) {
                lockScreenDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }
        if (lockScreenDialog!=null && !lockScreenDialog.isShowing()) {
            lockScreenDialog.show();
        }
    }

    /**
     * Runs SetLockScreenTask, which changes only the lock screen and only on API 24 and above.
     */
    private void onLockScreenConfirmed(DialogInterface dialog, int which) {
        new SetLockScreenTask().execute(new Void[0]);
        dialogBuilder = null;
    }

    private void onLockScreenCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * Same pattern as showSetWallpaperDialog for the home screen; yes runs SetHomeScreenTask.
     */
    private void showHomeScreenDialog() {
        homeScreenDialog = null;
        if (dialogBuilder==null) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialogBuilder.setTitle(context.getResources().getString(R.string.home_screen)).setMessage(context.getResources().getString(R.string.set_homeScreen_message)).setCancelable(false).setPositiveButton(android.R.string.yes, (dialog, which) -> onHomeScreenConfirmed(dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onHomeScreenCancelled(dialog, which));
            homeScreenDialog = dialogBuilder.create();
            if (homeScreenDialog.getWindow()!=null) {
                homeScreenDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }
        if (homeScreenDialog!=null && !homeScreenDialog.isShowing()) {
            homeScreenDialog.show();
        }
    }

    private void onHomeScreenConfirmed(DialogInterface dialog, int which) {
        new SetHomeScreenTask().execute(new Void[0]);
        dialogBuilder = null;
    }

    private void onHomeScreenCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * Routes the back, more, set, lock, home, delete and open-with buttons and the image itself to
     * this fragment's onClick.
     */
    private void bindClickListeners() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            binding.lockScreen.setVisibility(View.VISIBLE);
            binding.homeScreen.setVisibility(View.VISIBLE);
        } else {
            binding.lockScreen.setVisibility(View.GONE);
            binding.homeScreen.setVisibility(View.GONE);
        }

        binding.backButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.lockHomeScreenButton.setOnClickListener(this);
        binding.lockScreen.setOnClickListener(this);
        binding.homeScreen.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.openWithButton.setOnClickListener(this);
        binding.imageContent.setOnClickListener(this);
    }

    /**
     * Each case returns, so one action runs per click; an id with no case does nothing.
     */
    public final void onClick(View view) {
        switch (view.getId()) {

            // The animations load on each tap; visible bars slide out and hidden bars slide back
            // in.
            case R.id.image_content:
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                Animation slideUpUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_up);
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                Animation slideDownDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_down);
                if (!controlsHidden) {
                    controlsHidden = true;
                    // INVISIBLE, not GONE, so the bars keep their layout space and the image does
                    // not shift.
                    binding.topContent.setVisibility(View.INVISIBLE);
                    binding.topContent.setAnimation(slideUpUp);
                    binding.bottomContent.setVisibility(View.INVISIBLE);
                    binding.bottomContent.setAnimation(slideDown);
                    return;
                }
                controlsHidden = false;
                binding.topContent.setVisibility(View.VISIBLE);
                binding.bottomContent.setVisibility(View.VISIBLE);
                binding.topContent.setAnimation(slideDownDown);
                binding.bottomContent.setAnimation(slideUp);
                return;

            case R.id.back_button:
                // getFragmentManager() can be null once the fragment is detached, and the pop is
                // then skipped.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                    return;
                }
                return;

            case R.id.home_screen:
                // For non-premium users an ad is shown when the current millisecond count is even,
                // about every other tap; the file check and dialog below run either way.
                if (!(WallpaperPrefs.isPremium(context)) && System.currentTimeMillis()%2==0){
                    AdHelper.showAd();
                }
                // The file may no longer be on disk; in that case the warning toast is shown and
                // no dialog opens.
                if (imageFile.exists()) {
                    showHomeScreenDialog();
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;

            // The combined button uses the same ad and existence checks, then opens the dialog
            // that sets the wallpaper with no screen flag.
            case R.id.lock_home_screen_button:
                if (!(WallpaperPrefs.isPremium(context)) && System.currentTimeMillis()%2==0){
                    AdHelper.showAd();
                }
                if (imageFile.exists()) {
                    showSetWallpaperDialog();
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;

            case R.id.lock_screen:
                if (!(WallpaperPrefs.isPremium(context)) && System.currentTimeMillis()%2==0){
                    AdHelper.showAd();
                }
                if (imageFile.exists()) {
                    showLockScreenDialog();
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;

            case R.id.more_button:
                if (imageFile.exists()) {
                    androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                    // The details dialog gets the current image, which in path mode comes from
                    // loadImage; with setCancelable(false) back and outside taps do not close it.
                    ImageDetailsDialog detailsDialog = ImageDetailsDialog.newInstance(image);
                    detailsDialog.setCancelable(false);
                    if (fragmentManager!=null) {
                        detailsDialog.show(fragmentManager, detailsDialog.getClass().getSimpleName());
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;

            case R.id.delete_btn:
                if (imageFile.exists()) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;

            case R.id.open_with_btn:
                if (imageFile.exists()){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uriForFile = null;
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        uriForFile = FileProvider.getUriForFile(context, "com.mobile.magic.dynamic.wallpaperhd.provider", new File(image.thumbUrl));
                    } else {
                        uriForFile = Uri.fromFile(new File(image.thumbUrl));
                    }
                    intent.setDataAndType(uriForFile, "image/*");
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                return;
        }
    }

    /**
     * Sets the home-screen wallpaper off the main thread; with the raw AsyncTask types, params and
     * result are Object and the result is always null.
     */
    @SuppressLint("StaticFieldLeak")
    private class SetHomeScreenTask extends AsyncTask {
        /**
         * Set only when the decode or setBitmap throws IOException; onPostExecute reads it on the
         * main thread to choose the toast.
         */
        private boolean failed;

        private SetHomeScreenTask() {
        }

        public final void onPreExecute() {
            // A dialog left by a task that is still running is reused, so only one spinner shows.
            if (progressDialog==null) {
                progressDialog = LoadingDialog.createDialog(getContext(), context.getResources().getString(R.string.please_wait));
                progressDialog.show();
            }
            super.onPreExecute();
        }

        public final Object doInBackground(Object[] params) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            try {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    if (image.thumbUrl!=null) {
                        // With FLAG_SYSTEM only the home screen changes.
                        // A null crop hint uses the whole bitmap, and true allows backup. This
                        // overload needs API 24, which is why the buttons that start this task are
                        // hidden below 24 and the task does nothing there.
                        wallpaperManager.setBitmap(decodeScreenBitmap(image.thumbUrl), null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground; below API 24 nothing was set and failed
         * stays false.
         */
        public final void onPostExecute(Object result) {
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            showSetResult(failed);
            super.onPostExecute(result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SetLockScreenTask extends AsyncTask {
        private boolean failed;

        private SetLockScreenTask() {
        }

        public final void onPreExecute() {
            if (progressDialog==null) {
                progressDialog = LoadingDialog.createDialog(getContext(), context.getResources().getString(R.string.please_wait));
                progressDialog.show();
            }
            super.onPreExecute();
        }

        public final Object doInBackground(Object[] params) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            try {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    if (image.thumbUrl!=null) {
                        // With FLAG_LOCK only the lock screen changes.
                        // Otherwise this is the same call as in the home-screen task.
                        wallpaperManager.setBitmap(decodeScreenBitmap(image.thumbUrl), null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        public final void onPostExecute(Object result) {
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            showSetResult(failed);
            super.onPostExecute(result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SetWallpaperTask extends AsyncTask {
        private boolean failed;

        private SetWallpaperTask() {
        }

        protected final void onPreExecute() {
            if (progressDialog==null) {
                progressDialog = LoadingDialog.createDialog(getContext(), context.getResources().getString(R.string.please_wait));
                progressDialog.show();
            }
            super.onPreExecute();
        }

        public final Object doInBackground(Object[] params) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            try {
                if (image.thumbUrl!=null) {
                    // Without a flag, setBitmap applies the bitmap as the default wallpaper, which
                    // on API 24 and above covers both the home and lock screens.
                    wallpaperManager.setBitmap(decodeScreenBitmap(image.thumbUrl));
                } else {
                    ToastUtils.showToastRes(context, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        public final void onPostExecute(Object result) {
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            showSetResult(failed);
            super.onPostExecute(result);
        }
    }

    /** The set tasks' last word: success, or that the wallpaper could not be set. */
    private void showSetResult(boolean failed) {
        ToastUtils.showToastRes(context, failed ? R.string.set_wall_fail : R.string.set_wall_success,
                failed ? R.drawable.bg_toast_warning : R.drawable.bg_toast_success);
    }

    // Decodes the image sized from twice the real screen size.
    // A file that cannot be decoded throws, so the set tasks report the failure.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Bitmap decodeScreenBitmap(String path) throws IOException {
        // Without an attached activity it returns null and decodes nothing.
        if (getActivity() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The service is looked up on each call and kept in the windowManager field.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            Point point = new Point();
            // getRealSize counts the system bars too, so the size is the whole display and not
            // only the app area.
            windowManager.getDefaultDisplay().getRealSize(point);
            int width = point.x;
            int height = point.y;
            // Example with a real size of 1080 x 2340: the bitmap is decoded with limits 2160,
            // 4680, then scaled to 2160 x 4680.
            Bitmap decodeBitmap = BitmapUtils.decodeBitmap(path, width * 2, height * 2);
            if (decodeBitmap==null) {
                throw new IOException("Cannot decode " + path);
            }
            Bitmap scaleBitmap = BitmapUtils.scaleBitmap(decodeBitmap, width * 2, height * 2);
            // scaleBitmap can return its input unchanged; only a separate source bitmap is
            // recycled, so the bitmap being returned is never freed here.
            if (decodeBitmap!=scaleBitmap) {
                BitmapUtils.recycleBitmap(decodeBitmap);
            }
            return scaleBitmap;
        }
        return null;
    }

    private void finishWithResult() {
        // Same steps as onDeleteConfirmed: delete, then popBackStack(), then notify according to the mode.
        if (!fromPath) {
            AppUtils.deleteFile(context, image.thumbUrl);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            listener.onImageSelected(image);
            return;
        } else {
            AppUtils.deleteFile(context, imagePath);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            if (OnRetryListenerHolder.getInstance().listener != null) {
                OnRetryListenerHolder.getInstance().listener.onRetry();
            }
            if (ThumbnailListHolder.getInstance().listener != null) {
                ThumbnailListHolder.getInstance().listener.onSelect();
            }
        }

    }

    /**
     * Yes handler of the delete dialog. List mode deletes thumbUrl, pops the back stack, then
     * gives the deleted image to the listener; path mode deletes imagePath and calls whichever
     * holder listeners are registered.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (!fromPath) {
            AppUtils.deleteFile(context, image.thumbUrl);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            listener.onImageSelected(image);
            return;
        } else {
            AppUtils.deleteFile(context, imagePath);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            // Both holders are reached through getInstance(), and each listener is optional: a
            // null one is skipped.
            if (OnRetryListenerHolder.getInstance().listener != null) {
                OnRetryListenerHolder.getInstance().listener.onRetry();
            }
            if (ThumbnailListHolder.getInstance().listener != null) {
                ThumbnailListHolder.getInstance().listener.onSelect();
            }
        }
    }

    /**
     * No action is needed on no; the dialog closes itself.
     */
    private void onDeleteCancelled(DialogInterface dialog, int which) {
    }

    /**
     * Builds a new dialog on each call, apart from the shared dialogBuilder that the set dialogs
     * use.
     */
    private void showDeleteDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.delete_image_title)).setMessage(context.getResources().getString(R.string.delete_image_message)).setCancelable(false).setPositiveButton(android.R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> onDeleteCancelled(dialog, which));
        deleteDialog = builder.create();
        if (deleteDialog.getWindow()!=null) {
            deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        }

        deleteDialog.show();
    }

    /**
     * List-mode callbacks: onImageSelected receives the image after its file was deleted, and
     * onPreviewClosed is called from onDestroy.
     */
    public interface ImageListener {
        void onImageSelected(LocalWallpaper localWallpaper);

        void onPreviewClosed();
    }
}
