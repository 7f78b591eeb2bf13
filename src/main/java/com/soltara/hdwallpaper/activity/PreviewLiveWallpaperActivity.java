/*
 * Streams a looping 480p preview of one live wallpaper passed in the starting intent, and lets the
 * user toggle it as a favorite or download its 720p video to a folder on external storage.
 * Favorites are kept in a Room table plus a per-id flag in WallpaperPrefs. Downloads are indexed
 * by querying MediaStore for videos under that folder, and each new file is inserted there too. A
 * download runs only after the storage permissions are granted, the network is probed on a
 * background thread and the user confirms a dialog. It then opens the detail screen, whose result
 * can drop the entry from the in-memory download list.
 */
package com.soltara.hdwallpaper.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bsoft.core.AdHelper;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.binding.ActivityPreviewLiveWallpaperBinding;
import com.soltara.hdwallpaper.db.AppItemLiveDatabase;
import com.soltara.hdwallpaper.db.ImageLiveDao;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own video player listener, click handler and EasyPermissions callback, so onCreate
 * wires every control to this instance.
 */
public class PreviewLiveWallpaperActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_FAVORITE = 292;

    private static final int REQUEST_WALLPAPER = 291;
    /**
     * Request code for the detail screen; onActivityResult only acts on results that carry this
     * code.
     */
    private static final int REQUEST_DETAIL = 293;

    /**
     * True while the top bar and set-wallpaper button are hidden; toggleControls flips it on each
     * tap of the click overlay.
     */
    private boolean controlsHidden;
    /**
     * Set once favorites and downloads have been loaded, so favoriteTask does not load them again
     * and duplicate entries in the lists.
     */
    boolean dataLoaded;
    private ActivityPreviewLiveWallpaperBinding binding;
    private Uri videoUri;
    private LiveWallpaper wallpaper;
    /**
     * Built in loadFavorites; stays null until storage permission is held, which is why every
     * favorite action first passes through the permission check.
     */
    private ImageLiveDao favoriteDao;
    /**
     * In-memory mirror of the Room favorites table; deletions look up the stored entity here by id
     * before handing it to the DAO.
     */
    private List<LiveWallpaper> favorites = new ArrayList<>();
    /**
     * Downloaded videos found in MediaStore or added after a download; title holds the absolute
     * file path, and that is the key used for lookups.
     */
    private List<CachedWallpaper> downloadedVideos = new ArrayList<>();
    // When false, the favorite button asks to remove the item and returns the result to the caller
    boolean favoriteVisible = true;
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shared by the remove-favorite and download dialogs; a dialog is built and shown only while
     * this is null, and the handlers reset it to null.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Target of the current download, set before the task starts so the failure branch and
     * registerDownloadedVideo both refer to the same file.
     */
    private File downloadFile;
    /**
     * Video handed to the detail screen, either an existing entry from downloadedVideos or the one
     * just registered.
     */
    private CachedWallpaper currentVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the content view is inflated so the preview fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_live_wallpaper);

        Intent intent = getIntent();
        // The wallpaper arrives as a Serializable extra; its id builds both the 480p preview URL
        // here and the 720p download URL later.
        wallpaper = (LiveWallpaper) intent.getSerializableExtra("image_ID");
        // Defaults to false when the caller passes nothing, which switches the favorite button to
        // the remove-and-return dialog.
        favoriteVisible = intent.getBooleanExtra("isVisibleFavorite", false);
        videoUri = Uri.parse(Hosts.media() + "/livewallpapers/videos/480p/" + wallpaper.id + ".mp4");

        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnCompletionListener(this);

        binding.viewClick.setOnClickListener(v -> toggleControls(v));

        binding.backButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
        binding.setWallpaper.setOnClickListener(this);

        // Only READ_EXTERNAL_STORAGE is checked here; without it loading is deferred to the first
        // favorite tap, which asks for both storage permissions.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadFavorites();
            AdHelper.showAd();
            loadDownloadedVideos();
            dataLoaded = true;
        }

    }
    @SuppressLint("StaticFieldLeak")
    private void loadDownloadedVideos() {
        new AsyncTask<Void,Void,Void>(){
            List<CachedWallpaper> found;
            @Override
            protected Void doInBackground(Void... v) {
                found = loadLocalVideos(PreviewLiveWallpaperActivity.this);
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                downloadedVideos.clear();
                downloadedVideos.addAll(found);
            }
        }.execute();
    }
    private void loadFavorites() {
        // Main-thread queries are allowed, so getAll and later insert and delete calls run
        // synchronously on the UI thread.
        RoomDatabase.Builder<AppItemLiveDatabase> db = Room.databaseBuilder(this, AppItemLiveDatabase.class, "db-4kanime-live");
        db.allowMainThreadQueries();
        favoriteDao = db.build().imageLiveDao();
        favorites.addAll(favoriteDao.getAll());
        // The star icon follows the WallpaperPrefs flag for this id rather than the Room rows, so
        // the two stores have to be kept in step by favoriteTask.
        if (wallpaper != null) {
            if (!WallpaperPrefs.getFlagValue(this, wallpaper.id)) {
                binding.favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_off));
            } else {
                binding.favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupVideoPreview() {
        videoUri = Uri.parse(Hosts.media() + "/livewallpapers/videos/480p/" + wallpaper.id + ".mp4");
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnCompletionListener(this);
        binding.viewClick.setOnClickListener(v -> toggleControls(v));
    }
    /**
     * Hiding slides the top bar up and the button down; showing plays the reverse animations.
     * INVISIBLE keeps both views' space in the layout.
     */
    private void toggleControls(View v) {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        Animation slideUpUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_up);
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        Animation slideDownDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_down);
        if (!controlsHidden) {
            controlsHidden = true;
            binding.topContent.setVisibility(View.INVISIBLE);
            binding.topContent.setAnimation(slideUpUp);
            binding.setWallpaper.setVisibility(View.INVISIBLE);
            binding.setWallpaper.setAnimation(slideDown);
        } else {
            controlsHidden = false;
            binding.topContent.setVisibility(View.VISIBLE);
            binding.setWallpaper.setVisibility(View.VISIBLE);
            binding.topContent.setAnimation(slideDownDown);
            binding.setWallpaper.setAnimation(slideUp);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each button is matched by its view id; ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.favorite_btn:
                favoriteTask();
                break;
            case R.id.set_wallpaper:
                setWallTask();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_WALLPAPER)
    private void setWallTask() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null active network means no connection at all; a non-null one may still lack
            // internet access, hence the socket probe that follows.
            android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null;
            if (isConnected) {
                new AsyncTask<Void, Void, Void>() {
                    boolean available = false;

                    @Override
                    protected Void doInBackground(Void... v) {
                        available = isNetworkAvailable();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (!available) {
                            ToastUtils.showToastRes(PreviewLiveWallpaperActivity.this, R.string.need_wifi, R.drawable.bg_toast_warning);
                            return;
                        }
                        showDownloadDialog();
                        super.onPostExecute(aVoid);
                    }
                }.execute();

            } else {
                ToastUtils.showToastRes(this, R.string.need_wifi, R.drawable.bg_toast_warning);

            }

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_read), REQUEST_WALLPAPER, storagePermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_FAVORITE)
    private void favoriteTask() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            // The first tap after permission is granted loads the data that onCreate skipped.
            if (!dataLoaded) {
                loadFavorites();
                loadDownloadedVideos();
                dataLoaded = true;
            }
            if (favoriteVisible) {
                if (WallpaperPrefs.getFlagValue(this, wallpaper.id)) {
                    binding.favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_off));
                    WallpaperPrefs.putFlag(this, wallpaper.id, false);
                    LiveWallpaper deleteWallpaper = null;
                    // The DAO deletes the stored entity, so the matching row is found in favorites
                    // by id. If none matches, deleteWallpaper stays null and remove(null) changes
                    // nothing.
                    for (LiveWallpaper wp : favorites) {
                        if (wp.id.equals(wallpaper.id)) {
                            favoriteDao.delete(wp);
                            deleteWallpaper = wp;
                            break;
                        }
                    }
                    favorites.remove(deleteWallpaper);

                } else {
                    binding.favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
                    WallpaperPrefs.putFlag(this, wallpaper.id, true);
                    // The list and the table both get the intent's object, so a later delete
                    // during this session finds this same instance.
                    favorites.add(wallpaper);
                    favoriteDao.insertAll(wallpaper);
                }
                return;
            } else {
                showRemoveFavoriteDialog();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_read), REQUEST_FAVORITE, storagePermissions);

        }
    }


    private void showRemoveFavoriteDialog() {

        // Stays null when a builder is already held, in which case nothing is shown.
        AlertDialog mdDialog = null;

        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(PreviewLiveWallpaperActivity.this);

            dialogBuilder
                    .setTitle(getResources().getString(R.string.remove_favorite))
                    .setMessage(getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmRemoveFavorite(dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> cancelRemoveFavorite(dialog, which));
            mdDialog = dialogBuilder.create();
            if (mdDialog.getWindow() != null) {
                mdDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }

        if (mdDialog != null && !mdDialog.isShowing()) {
            mdDialog.show();
        }
    }

    private void confirmRemoveFavorite(DialogInterface dialog, int which) {
        // Reuses the launching intent as the result so the caller gets back its own extras plus
        // the id under "id_Image".
        Intent mIntent = getIntent();
        mIntent.putExtra("id_Image", wallpaper.id);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Clearing the builder lets the next tap build and show a new dialog.
     */
    private void cancelRemoveFavorite(DialogInterface dialog, int which) {
        this.dialogBuilder = null;
    }

    private void showDownloadDialog() {
        AlertDialog mdDialog = null;

        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(PreviewLiveWallpaperActivity.this);

            dialogBuilder
                    .setTitle(getResources().getString(R.string.download_tittle))
                    .setMessage(getResources().getString(R.string.download_image_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmDownload(dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> cancelDownload(dialog, which));
            mdDialog = dialogBuilder.create();
            if (mdDialog.getWindow() != null) {
                mdDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }

        if (mdDialog != null && !mdDialog.isShowing()) {
            mdDialog.show();
        }
    }

    private void confirmDownload(DialogInterface dialog, int which) {
        // Downloads use the 720p file, while the preview streams 480p; both paths are keyed by
        // wallpaper.id.
        String url = Hosts.media() + "/livewallpapers/videos/720p/" + wallpaper.id + ".mp4";

        String fileName = wallpaper.id;
        File videoFile = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper", fileName + ".mp4");

        boolean exists = false;
        // Compares against the absolute path because loadLocalVideos and registerDownloadedVideo
        // store the file path in title.
        for (int i = 0; i < downloadedVideos.size(); i++) {
            if (downloadedVideos.get(i).title.equals(videoFile.getAbsolutePath())) {
                exists = true;
                currentVideo = downloadedVideos.get(i);
                break;
            }
        }
        if (!exists) {
            downloadVideo(url, fileName);
        } else {
            ToastUtils.showToastRes(PreviewLiveWallpaperActivity.this, R.string.file_already_download, R.drawable.bg_toast_warning);
            openDetail();
        }
        // Reset so a later tap can build a download dialog again.
        this.dialogBuilder = null;
    }

    private void cancelDownload(DialogInterface dialog, int which) {
        this.dialogBuilder = null;
    }

    @SuppressLint("StaticFieldLeak")
    private void startNetworkCheck() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;
        if (isConnected) {
            new AsyncTask<Void, Void, Void>() {
                boolean available = false;

                @Override
                protected Void doInBackground(Void... v) {
                    available = isNetworkAvailable();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (!available) {
                        ToastUtils.showToastRes(PreviewLiveWallpaperActivity.this, R.string.need_wifi, R.drawable.bg_toast_warning);
                        return;
                    }
                    showDownloadDialog();
                    super.onPostExecute(aVoid);
                }
            }.execute();

        } else {
            ToastUtils.showToastRes(this, R.string.need_wifi, R.drawable.bg_toast_warning);
        }
    }

    // Checks real internet access by opening a socket to a public DNS server
    static boolean isNetworkAvailable() {
        try {
            int timeoutMs = 10000;
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress(Hosts.probeHost(), Hosts.probePort());

            sock.connect(sockaddr, timeoutMs);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    /**
     * Matches by the same absolute path as confirmDownload but only reports whether the entry
     * exists.
     */
    private boolean isVideoDownloaded() {
        File videoFile = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper", wallpaper.id + ".mp4");
        boolean exists = false;
        for (int i = 0; i < downloadedVideos.size(); i++) {
            if (downloadedVideos.get(i).title.equals(videoFile.getAbsolutePath())) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    /**
     * Returns MediaStore videos whose DATA path contains the download folder, newest first. The
     * result is empty when the cursor is null or has no rows.
     */
    public static List<CachedWallpaper> loadLocalVideos(Context context) {
        final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DWallpaper";

        List<CachedWallpaper> localWallpaperModels = new ArrayList();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION,
        };
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + folderPath + "%"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // moveToNext on a fresh cursor moves to the first row, so the do-while below processes
        // that row before advancing.
        if (query != null && query.moveToNext()) {
            int columDATA = query.getColumnIndex(MediaStore.Images.Media.DATA);
            int columnTITLE = query.getColumnIndex(MediaStore.Images.Media.TITLE);
            int columnDATE_ADDED = query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            int columnSIZE = query.getColumnIndex(MediaStore.Images.Media.SIZE);
            int columnRESOLUTION = query.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

            query.getString(columnRESOLUTION);
            do {
                try {
                    // Rows whose file no longer exists are not returned, and their path is passed
                    // to File.delete.
                    if (query.getString(columDATA) != null && new File(query.getString(columDATA)).exists()) {
                        CachedWallpaper localWallpaperModel = new CachedWallpaper();

                        // DATE_ADDED fewer than 13 digits long is treated as seconds and scaled to
                        // milliseconds; a 10-digit value becomes 13 digits, while a 13-digit value
                        // is kept as is.
                        if (String.valueOf(query.getLong(columnDATE_ADDED)).length() < 13)
                            localWallpaperModel.startTime = query.getLong(columnDATE_ADDED) * 1000;
                        else
                            localWallpaperModel.startTime = query.getLong(columnDATE_ADDED);

                        File file = new File(query.getString(columDATA));

                        // Field use is fixed by the lookups: title gets the file path, path gets
                        // the media title, lastAccess gets the size in bytes and label gets the
                        // resolution.
                        localWallpaperModel.title = query.getString(columDATA);
                        localWallpaperModel.path = query.getString(columnTITLE);
                        localWallpaperModel.lastAccess = query.getLong(columnSIZE);

                        localWallpaperModel.pinned = false;
                        localWallpaperModel.label = query.getString(columnRESOLUTION);

                        localWallpaperModel.updatedAt = file.lastModified();

                        localWallpaperModels.add
                                (localWallpaperModel);
                    } else {
                        if (query.getString(columDATA) != null) {
                            File file = new File(query.getString(columDATA));
                            file.delete();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (query.moveToNext());

        }
        if (query != null) {
            query.close();
        }
        return localWallpaperModels;
    }

    private void downloadVideo(String url, String title) {
        // Uses the same folder and name that VideoDownloadTask writes to, so the failure cleanup
        // and the registration refer to the written file.
        downloadFile = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper", title + ".mp4");

        new VideoDownloadTask().execute(url, title);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The spinner stays until the stream is prepared, then playback starts.
        binding.progressCircular.setVisibility(View.GONE);
        binding.videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Restarting on completion makes the preview loop.
        binding.videoView.start();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, for either request code, opens the dialog that points to the app's settings
        // screen.
        new AppSettingsDialog.Builder(this).build().show();

    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @SuppressLint("StaticFieldLeak")
    final class VideoDownloadTask extends AsyncTask<String, String, String> {
        String savePath;
        private ProgressDialog progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(PreviewLiveWallpaperActivity.this);
            progressDialog.setTitle(R.string.download_ding);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected final String doInBackground(String... params) {
            // params[0] is the URL and params[1] the file name without the .mp4 suffix, as passed
            // by downloadVideo.
            return this.downloadFile(params);
        }

        private String downloadFile(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // total size, used to show a 0-100% progress bar
                int fileLength = connection.getContentLength();
                // The length and the bytes come from the same connection.
                input = new BufferedInputStream(connection.getInputStream(), 8192);
                String name = params[1];
                name += ".mp4";

                savePath = Environment.getExternalStorageDirectory() + "/3DWallpaper";

                File folder = new File(savePath);
                if (!folder.exists()) {
                    // Creates the download folder, including missing parents, before the first
                    // download opens its output stream.
                    folder.mkdirs();
                }
                output = new FileOutputStream(savePath + "/" + name);
                // Copies 1024 bytes per read and publishes the running percentage after each read;
                // with 512000 of 2048000 bytes received, total*100/fileLength gives 25.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total is a long so total*100 cannot overflow int for large files.
                    total += count;
                    // publishing the progress
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // This success message becomes the toast shown in onPostExecute.
                return "Downloaded at: " + savePath + "/" + name;

            } catch (Exception e) {
                // On any failure both streams are closed and the partial file is deleted, and the
                // no-internet message is returned.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                PreviewLiveWallpaperActivity.this.downloadFile.delete();
            }

            return getResources().getString(R.string.no_internet);
        }

        @Override
        protected final void onProgressUpdate(String... progress) {
            // Progress arrives as a decimal string and is parsed back into the 0-100 bar value.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected final void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }

            // Success is judged by the file existing at the expected path; after a failure it was
            // deleted, so only the message toast appears.
            if (new File(Environment.getExternalStorageDirectory() + "/3DWallpaper", wallpaper.id + ".mp4").exists()) {
                registerDownloadedVideo();
                openDetail();
            }
            // Display the result message after downloading
            Toast.makeText(getApplicationContext(),
                    message, Toast.LENGTH_LONG).show();
        }
    }

    private void registerDownloadedVideo() {
        // Size is read after the streams are closed so it reflects the whole file.
        long length = new File(downloadFile.getPath()).length();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, downloadFile.getPath());
        values.put(MediaStore.Images.Media.TITLE, wallpaper.id);
        values.put(MediaStore.Images.Media.SIZE, length);
        values.put(MediaStore.Images.Media.MIME_TYPE, "video/*");
        // MediaStore dates are written in seconds, which loadLocalVideos detects by their digit
        // count and scales back to milliseconds.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, "" + Calendar.getInstance().getTimeInMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_ADDED, "" + Calendar.getInstance().getTimeInMillis() / 1000);
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        // Asks the media scanner to index the new file as well as inserting the row directly.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(downloadFile.getPath()))));

        CachedWallpaper localWallpaperModel = new CachedWallpaper();

        // Fields are filled the same way as in loadLocalVideos so path lookups in confirmDownload
        // and onActivityResult match this entry.
        localWallpaperModel.title = downloadFile.getPath();
        localWallpaperModel.lastAccess = length;
        localWallpaperModel.path = wallpaper.id;
        localWallpaperModel.startTime = System.currentTimeMillis();

        currentVideo = localWallpaperModel;
        // Adding the entry here lets the next download request for this id open the detail screen
        // without fetching again.
        downloadedVideos.add(currentVideo);
    }

    private void openDetail() {
        Intent intent = new Intent(PreviewLiveWallpaperActivity.this, DetailDownloadLiveWallpaperActivity.class);

        // currentVideo must be set before this call; confirmDownload and registerDownloadedVideo
        // both set it first.
        intent.putExtra("videodata", currentVideo);

        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns OK with a "videopath" extra, the matching entry is
        // dropped so a later request downloads the video again.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            String path = null;
            if (data != null) {
                path = data.getStringExtra("videopath");
            }

            for (int i = 0; i < downloadedVideos.size(); i++) {
                // A null path matches no title, so nothing is removed when the result has no data.
                if (downloadedVideos.get(i).title.equals(path)) {
                    downloadedVideos.remove(downloadedVideos.get(i));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
