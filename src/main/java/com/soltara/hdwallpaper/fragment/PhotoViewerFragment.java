/*
 * Shows a swipeable full-screen pager of wallpapers and lets the user favourite the current page
 * or download it at a chosen size. The Android, iOS and original buttons first get storage
 * permission through EasyPermissions, then test connectivity with ConnectivityManager and a socket
 * probe in an AsyncTask. The Android and iOS paths inflate a size sheet and request four sized
 * variations through ThemeApi; WallpaperLoadCallback fills the matching fields, which the sheet
 * buttons test before offering a download. For the ad-gated sizes, a confirm handler stores
 * pendingDownloadType, the rewarded ad is shown, and onRewarded builds the file name and hands the
 * URL to the listener held by OnResultListenerHolder. The 1080, 720, iOS 1280 and 938 sizes, and
 * the 2K and original sizes for premium users, skip the ad and go through showDownloadDialog.
 */
package com.soltara.hdwallpaper.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.soltara.hdwallpaper.adapter.WallpaperPagerAdapter;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.FragmentPhotoViewpagerBinding;
import com.soltara.hdwallpaper.db.AppDatabase;
import com.soltara.hdwallpaper.db.FavoriteDao;
import com.soltara.hdwallpaper.db.ItemFavorite;
import com.soltara.hdwallpaper.dialog.avloading.LoadingDialog;
import com.soltara.hdwallpaper.d.OnImagesLoadedListener;
import com.soltara.hdwallpaper.d.OnImagesLoadedListenerHolder;
import com.soltara.hdwallpaper.d.OnResultListenerHolder;
import com.soltara.hdwallpaper.d.OnRetryListener;
import com.soltara.hdwallpaper.d.OnRetryListenerHolder;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoViewerFragment extends BaseFragment
        implements
        View.OnClickListener,
        WallpaperPagerAdapter.OnWallpaperPageListener,
        OnRetryListener,
        OnImagesLoadedListener,
        RewardedVideoAdListener,
        EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_ANDROID_TASK = 291;
    private static final int REQUEST_IOS_TASK = 292;
    private static final int REQUEST_ORIGIN_TASK = 293;
    private static final int REQUEST_FAVORITE_TASK = 294;

    /**
     * Slot ids stored in pendingDownloadType and passed to loadSizedImage. PhotoNetworkCheckTask
     * writes the literal 8, so SLOT_ORIGIN can't change alone.
     */
    static final int SLOT_IOS_1350 = 4;
    static final int SLOT_IOS_2780 = 5;
    static final int SLOT_IOS_1280 = 6;
    static final int SLOT_IOS_938 = 7;
    private static final int SLOT_ORIGIN = 8;

    /**
     * Arguments to showSheetTask that pick which size sheet task runs; any other value opens
     * nothing.
     */
    private static final int SHEET_ANDROID = 9;
    private static final int SHEET_IOS = 10;

    /**
     * Set only by WallpaperLoadCallback when a size request returns a non-null first item. Until
     * then a tap on that size button shows the image_not_support toast. Each sheet clears its
     * four first, so no value remains from an earlier wallpaper.
     */
    Wallpaper android4kItem, android2kItem, android1080Item, android720Item;
    Wallpaper ios1350Item, ios2780Item, ios1280Item, ios938Item;

    /**
     * The four Android slot ids, matching the 4K, 2K, 1080 and 720 buttons in that order;
     * WallpaperLoadCallback uses them to pick which field to fill.
     */
    static final int SLOT_ANDROID_4K = 0;
    static final int SLOT_ANDROID_2K = 1;
    static final int SLOT_ANDROID_1080 = 2;
    static final int SLOT_ANDROID_720 = 3;

    /**
     * Loading dialog shared by both sheet tasks. onPreExecute makes one only when this is null,
     * and the sheet's show method dismisses and nulls it, so overlapping sheet loads share a
     * single dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Room DAO, null until initDatabase runs, which needs the storage permission.
     */
    private FavoriteDao database;

    /**
     * Resolution of the variation chosen most recently by a download path. prepareCurrentDownload
     * and the SLOT_ORIGIN case take it from the original variation; downloadSized and the other
     * reward cases take it from the adapted one.
     */
    Integer imageWidth, imageHeight;

    /**
     * Generated binding for fragment_photo_viewpager_layout, set in onCreateView; every view
     * access in this class goes through it.
     */
    public FragmentPhotoViewpagerBinding binding;
    private WallpaperPagerAdapter pagerAdapter;

    /**
     * Page shown first. newInstance sets it, and setupViews passes it to both the adapter and the
     * pager.
     */
    private int startPosition;

    /**
     * Whether onOpen last hid the top and bottom bars; each onOpen call flips it.
     */
    private boolean controlsHidden = false;
    /**
     * Stays false unless newInstance sets it, and false hides the favourite star in setupViews.
     */
    private boolean showControls;

    /**
     * Pager contents. newInstance copies the caller's items in and onImagesLoaded appends more.
     * The pager's current index picks the item that every button works on.
     */
    List<Wallpaper> wallpaperItems = new ArrayList<>();

    public PhotoViewerListener listener = null;
    /**
     * Images already saved under the 3DWallpaper folder. isAlreadyDownloaded searches it by path,
     * so a file counts as present only after one of the refills has picked it up.
     */
    public ArrayList<LocalWallpaper> localWallpapers = new ArrayList<>();
    /**
     * In-memory copy of the Room favourites, loaded by initDatabase and kept in step with the
     * table by favoriteTask.
     */
    private List<ItemFavorite> favorites = new ArrayList<>();

    /**
     * hasPermissions checks the whole array, so both must be held for any task to proceed.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set by setupViews and initDatabase, so once the permission is granted the database is
     * built and local files loaded only once, not on every later task call.
     */
    private boolean storagePermissionGranted = false;

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A denial for any task opens the dialog that leads the user to the app's system settings.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        new AppSettingsDialog.Builder(this).build().show();
    }

    /**
     * Empty. Of the ad callbacks, only onRewarded, onRewardedVideoAdOpened and
     * onRewardedVideoAdClosed act.
     */
    @Override
    public final void onRewardedVideoAdLoaded() {

    }

    @Override
    public final void onRewardedVideoStarted() {

    }

    /**
     * Implemented by the caller of newInstance to follow the pager.
     */
    public interface PhotoViewerListener {
        void onPageChanged(int position);

        /**
         * Called from onPageSelected when the selected page is one before the last.
         */
        void onNearLastPage();
    }

    /**
     * Sets showControls to true, so fragments built here show the favourite star. The items are
     * added to the fragment's own list, so later additions to the caller's list don't change the
     * pager.
     */
    public static PhotoViewerFragment newInstance(
            List<Wallpaper> wallpapers,
            int position,
            PhotoViewerListener listener) {
        PhotoViewerFragment photoViewerFragment = new PhotoViewerFragment();
        photoViewerFragment.listener = listener;
        photoViewerFragment.wallpaperItems.addAll(wallpapers);
        photoViewerFragment.startPosition = position;
        photoViewerFragment.showControls = true;
        return photoViewerFragment;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull
                                           LayoutInflater layoutInflater,
                                   @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_photo_viewpager_layout,
                viewGroup, false);
        return binding.getRoot();
    }

    /**
     * Entry point for the Android button. With storage permission it makes sure the database and
     * local list exist, prepares a fresh sheet and runs the network check. Without permission it
     * asks, and EasyPermissions calls this method again once both permissions are granted.
     */
    @AfterPermissionGranted(REQUEST_ANDROID_TASK)
    private void androidTask() {
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            // Already have permission, do the thing
            if (!storagePermissionGranted) {
                // Reached only when setupViews found no permission and it was granted later.
                initDatabase();
                loadLocalWallpapers();
            }
            // A new dialog on every tap, so the previous sheet's content view isn't reused; the
            // sheet task sets the content later.
            bottomSheet = new BottomSheetDialog(context);
            android4kItem = android2kItem = android1080Item = android720Item = null;

            showSheetTask(SHEET_ANDROID);
        } else {
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_ANDROID_TASK,
                    storagePermissions);
        }
    }

    /**
     * Queries on a background thread; localWallpapers is refilled on the main thread once the
     * query ends, so no other thread touches the list.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadLocalWallpapers() {
        new AsyncTask<Void, Void, Void>() {
            List<LocalWallpaper> found;

            @Override
            protected Void doInBackground(Void... voids) {
                found = queryLocalWallpapers(context);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Clearing right before addAll keeps entries from an earlier load from piling up.
                localWallpapers.clear();
                localWallpapers.addAll(found);
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Returns the saved images under the 3DWallpaper folder, newest first, each with its title, "w
     * x h" size, byte size, path and modified time. It runs a MediaStore query and reads every
     * image header, so it blocks. loadLocalWallpapers calls it on a background thread, while
     * onResume, onRetry and refreshLocalWallpapers call it directly on their own thread.
     */
    public static List<LocalWallpaper> queryLocalWallpapers(Context context) {
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<LocalWallpaper> wallpapers = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // For example, with the storage root at /storage/emulated/0 this gives
        // /storage/emulated/0/3DWallpaper.
        String filterPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DWallpaper";
        // LIKE with a trailing % keeps any path that begins with this text, so files in subfolders
        // match too.
        String selection = MediaStore.Images.Media.DATA + " LIKE '" + filterPath + "%'";
        // Newest first by the time MediaStore recorded the file.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, null, sortOrder);

        // moveToNext is called once to test for a first row, and the do-while then processes that
        // row, so it isn't skipped. A null or empty cursor gives an empty list.
        if (null != cursor &&
                cursor.moveToNext()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                String thumbUrl = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Byte size as MediaStore recorded it, not measured from the file.
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                // Rows with no path are left out, and so are paths whose file no longer exists,
                // since MediaStore can still hold rows for deleted files.
                if (null != thumbUrl) {
                    try {
                        File file = new File(thumbUrl);
                        if (file.exists()) {
                            String resolution = readImageDimensions(file);
                            wallpapers.add(new LocalWallpaper(name, resolution, size, thumbUrl, file.lastModified()));
                        }
                    } catch (Exception e) {
                        // A failure on one row drops only that row, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            } while (cursor.moveToNext());
        }
        // Closed after the loop on both the empty and the non-empty path.
        if (cursor != null) {
            cursor.close();
        }

        return wallpapers;
    }

    /**
     * Reads only the image header, so no pixel memory is allocated. For example, a file 1080 wide
     * and 1920 high gives "1080 x 1920".
     */
    private static String readImageDimensions(File imagePath) {
        try {

            String pathforImage = imagePath.getPath();

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no bitmap comes back; the call only fills outWidth and
            // outHeight.
            BitmapFactory.decodeFile(pathforImage, bitmapOptions);
            int imageHeight = bitmapOptions.outHeight;
            int imageWidth = bitmapOptions.outWidth;

            return imageWidth + " x " + imageHeight;

        } catch (Exception e) {
            // Any exception gives this fixed text in place of a size.
            return "Exception occurred";
        }
    }

    /**
     * Wires the screen. The ad instance gets its listener before loadRewardAd. The pager gets its
     * adapter before setCurrentItem. The page listener is added after setCurrentItem, so the start
     * page's star is set by the block near the end.
     */
    @Override
    protected final void setupViews() {
        // With permission already held, the database and local list are ready before any button is
        // tapped, and the flag keeps the tasks from repeating this.
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            loadLocalWallpapers();
            initDatabase();
            storagePermissionGranted = true;
        }
        // The holder keeps a single listener, so this fragment replaces any earlier one as the
        // receiver of onRetry.
        OnRetryListenerHolder.getInstance().listener = this;
        // Must exist before onResume, onPause and the confirm handlers use it.
        rewardAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardAd.setRewardedVideoAdListener(this);
        loadRewardAd();

        if (!showControls) {
            binding.favoriteImage.setVisibility(View.GONE);

        } else {
            binding.favoriteImage.setVisibility(View.VISIBLE);
        }

        // The fragment is passed as the page listener, and the adapter receives the same list
        // object that onImagesLoaded later appends to.
        pagerAdapter = new WallpaperPagerAdapter(
                context,
                wallpaperItems,
                startPosition,
                this);

        binding.viewPager.setAdapter(pagerAdapter);
        // true asks the pager to draw its pages in reverse order while the transformer runs.
        binding.viewPager.setPageTransformer(true, new com.a.a.a.p());
        // Runs before the page listener below is added.
        binding.viewPager.setCurrentItem(startPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Fires when the selected page is one before the last; for example, with a count
                // of 20, selecting index 18.
                if (binding.viewPager.getCurrentItem() == pagerAdapter.getCount() - 2) {
                    listener.onNearLastPage();
                }
                // Placeholder items and an empty list hide both bars, so no button acts on a page
                // without real data.
                if (wallpaperItems.isEmpty() || wallpaperItems.get(position).placeholder) {
                    binding.topContent.setVisibility(View.GONE);
                    binding.bottomContent.setVisibility(View.GONE);
                } else {
                    binding.topContent.setVisibility(View.VISIBLE);
                    binding.bottomContent.setVisibility(View.VISIBLE);
                    // Star state is the WallpaperPrefs flag keyed by the adapted variation URL,
                    // the same key favoriteTask writes.
                    if (!WallpaperPrefs.getFlag(
                            context, wallpaperItems.get(binding.viewPager.getCurrentItem()).variations.adapted.url)) {
                        binding.favoriteImage.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_star_off));
                    } else {
                        binding.favoriteImage.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_star));
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                // no-op
            }
        });

        // Taps on the pager view itself do nothing.
        binding.viewPager.setOnClickListener(PhotoViewerFragment::onContentClick);
        binding.backButton.setOnClickListener(this);
        binding.favoriteImage.setOnClickListener(this);

        binding.androidButton.setOnClickListener(this);
        binding.iosButton.setOnClickListener(this);
        binding.originButton.setOnClickListener(this);

        // The start page gets its star state here because onPageSelected doesn't fire for the
        // setCurrentItem above, which ran before the listener was added.
        if (!wallpaperItems.isEmpty()) {
            if (!WallpaperPrefs.getFlag(
                    context,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).variations.adapted.url)) {
                binding.favoriteImage.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_star_off));
            } else {
                binding.favoriteImage.setImageDrawable(
                        requireContext().getResources().getDrawable(R.drawable.ic_star));
            }
        }

        // Registers this fragment as the single receiver of onImagesLoaded.
        OnImagesLoadedListenerHolder.getInstance().listener = this;
    }

    /**
     * Builds the Room database "db-3dstatic" and loads every favourite into favorites.
     * allowMainThreadQueries lets getAll here, and insert and delete in favoriteTask, run on the
     * main thread, which Room otherwise rejects. The flag makes the button tasks skip this next
     * time.
     */
    private void initDatabase() {
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "db-3dstatic")
                .allowMainThreadQueries().build();

        database = db.favoriteDao();
        favorites = database.getAll();
        storagePermissionGranted = true;
    }

    // ADMOB REWARD
    RewardedVideoAd rewardAd;
    /**
     * Slot chosen by the last confirmed dialog. onRewarded reads it to decide what to download
     * once the reward arrives, and it keeps its value until the next confirm.
     */
    int pendingDownloadType;
    /**
     * Also acts as a pending-dialog marker. While it is non-null, every dialog path here creates
     * and shows nothing; each yes or no handler sets it back to null.
     */
    AlertDialog.Builder alertDialogBuilder;
    /**
     * Replaced by each button task before use. The sheet handlers and onRewardedVideoAdOpened call
     * isShowing on it, so it must be set before they run.
     */
    private BottomSheetDialog bottomSheet;

    /**
     * Makes a fresh ad instance, binds this listener and loads, the same three steps setupViews
     * runs.
     */
    private void reloadRewardAd() {
        rewardAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardAd.setRewardedVideoAdListener(this);
        loadRewardAd();
    }

    /**
     * Loads with the rewarded unit id from resources. The outcome arrives through the
     * RewardedVideoAdListener callbacks in this class.
     */
    final void loadRewardAd() {
        rewardAd.loadAd(
                getString(R.string.admob_rewarded_id),
                new AdRequest.Builder().build());
    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Destroys the ad while context is still available, before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        if (rewardAd != null && context != null) {
            rewardAd.destroy(context);
        }
        super.onDestroy();
    }

    /**
     * Tests real reachability by opening a TCP connection to the probe host and port, waiting at
     * most 10000 ms. It blocks, so both callers run it in doInBackground. Any IOException, a
     * timeout included, or an OutOfMemoryError gives false.
     */
    static boolean isNetworkAvailable() {
        try {
            Socket sock = new Socket();
            sock.connect(new InetSocketAddress(Hosts.probeHost(), Hosts.probePort()), 10000);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError error) {
            return false;
        }
    }

    /**
     * Resumes the ad, then reloads local wallpapers on the main thread so files saved since the
     * last load are seen by isAlreadyDownloaded.
     */
    @Override
    public final void onResume() {
        rewardAd.resume(context);
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            if (localWallpapers != null) {
                localWallpapers.clear();
            }
            localWallpapers.addAll(queryLocalWallpapers(context));
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Pairs with the resume call in onResume.
        rewardAd.pause(context);
        super.onPause();
    }

    /**
     * Two-stage check before a size sheet. A null getActiveNetworkInfo means no network and warns
     * at once. Otherwise a socket probe runs in the background, and only if it succeeds does the
     * sheet task for sheetType start.
     */
    @SuppressLint("StaticFieldLeak")
    private void showSheetTask(final int sheetType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null) {
            new AsyncTask<Void, Void, Void>() {
                boolean networkAvailable;

                @Override
                protected Void doInBackground(Void... voids) {
                    networkAvailable = isNetworkAvailable();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (!networkAvailable) {
                        ToastUtils.showToastRes(
                                context,
                                R.string.need_wifi,
                                R.drawable.bg_toast_warning);
                    } else {
                        // An unknown sheetType starts nothing and shows no message.
                        switch (sheetType) {
                            case SHEET_ANDROID:
                                new AndroidSheetTask().execute();
                                break;
                            case SHEET_IOS:
                                new IosSheetTask().execute();
                                break;
                        }
                    }
                    super.onPostExecute(aVoid);
                }
            }.execute();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.need_wifi,
                    R.drawable.bg_toast_warning);
        }

    }

    /**
     * Same network gate as originTask, without its permission step; a reachable network is handed
     * on to PhotoNetworkCheckTask.
     */
    @SuppressLint("StaticFieldLeak")
    private void startOriginDownload() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null) {
            new PhotoNetworkCheckTask(this).execute();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.need_wifi,
                    R.drawable.bg_toast_warning);
        }
    }

    /**
     * Handles the viewer buttons and the size sheet buttons, which the sheet tasks wire to this
     * fragment. Android 4K and iOS 1350 and 2780 never check premium and always go through a
     * confirm dialog and a rewarded ad. Android 2K does so only for non-premium users. A size
     * whose field is still null gives the image_not_support toast instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watch_video_Btn:
                if (bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
                // When rewardAd.isLoaded() is false, the user is warned and a new ad load starts so a
                // later tap can try again.
                if (rewardAd.isLoaded()) {
                    rewardAd.show();
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.load_ads_fail,
                            R.drawable.bg_toast_warning);

                    loadRewardAd();
                }
                break;
            case R.id.contentView:
                break;
            case R.id.back_button:
                // executePendingTransactions completes the pop at once, before the current page
                // index is reported to the listener.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                    getFragmentManager().executePendingTransactions();
                    notifyPageSelected();
                }
                break;
            case R.id.image_favorite:
                favoriteTask();
                break;
            case R.id.android_btn:
                androidTask();
                break;
            case R.id.ios_btn:
                iosTask();
                break;
            case R.id.origin_btn:
                originTask();
                break;
            case R.id.button_android_1:
                // 4K asks for an ad even for premium users.
                if (android4kItem != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    // Stays null when a dialog is already pending, so nothing new is shown.
                    AlertDialog alertDialog = null;
                    if (alertDialogBuilder == null) {
                        alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                .setMessage(context.getResources().getString(R.string.download_image))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> onAndroid1Confirm(dialog, which))
                                .setNegativeButton(android.R.string.no, (dialog, which) -> onAndroid1Cancel(dialog, which));

                        alertDialog = alertDialogBuilder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }

                    if (alertDialog != null && !alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }

                break;
            case R.id.button_android_2:
                if (android2kItem != null) {
                    // Premium users skip the confirm and the ad and get the download prompt
                    // straight away.
                    if (!WallpaperPrefs.isPremium(context)) {
                        if (bottomSheet.isShowing()) {
                            bottomSheet.dismiss();
                        }
                        AlertDialog alertDialog = null;
                        if (alertDialogBuilder == null) {
                            alertDialogBuilder = new AlertDialog.Builder(context);

                            alertDialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                    .setMessage(context.getResources().getString(R.string.download_image))
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, (DialogInterface.OnClickListener) (dialog, which) -> onAndroid2Confirm(dialog, which))
                                    .setNegativeButton(android.R.string.no, (DialogInterface.OnClickListener) (dialog, which) -> onAndroid2Cancel(dialog, which));

                            alertDialog = alertDialogBuilder.create();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            }
                        }

                        if (alertDialog != null && !alertDialog.isShowing()) {
                            alertDialog.show();
                        }
                    } else {
                        // The file name comes from the requested size; for example, item id 42
                        // gives "42_1440x2560".
                        downloadSized(1440, 2560, android2kItem);
                        if (bottomSheet.isShowing()) {
                            bottomSheet.dismiss();
                        }
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_android_3:
                if (android1080Item != null) {
                    // Free size: straight to the download prompt, with no ad.
                    downloadSized(1080, 1920, android1080Item);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_android_4:
                if (android720Item != null) {
                    // Requested as 720 by 1080, and the file is named with those numbers.
                    downloadSized(720, 1080, android720Item);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios1:
                // Like 4K, iOS 1350 asks for an ad whatever the premium state.
                if (ios1350Item != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    AlertDialog alertDialog = null;
                    if (alertDialogBuilder == null) {
                        alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                .setMessage(context.getResources().getString(R.string.download_image))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> onIos1Confirm(dialog, which))
                                .setNegativeButton(android.R.string.no, (dialog, which) -> onIos1Cancel(dialog, which));

                        alertDialog = alertDialogBuilder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }

                    if (alertDialog != null && !alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios2:
                if (ios2780Item != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    AlertDialog alertDialog = null;
                    if (alertDialogBuilder == null) {
                        alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                .setMessage(context.getResources().getString(R.string.download_image))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> onIos2Confirm(dialog, which))
                                .setNegativeButton(android.R.string.no, (dialog, which) -> onIos2Cancel(dialog, which));

                        alertDialog = alertDialogBuilder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }

                    if (alertDialog != null && !alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios3:
                if (ios1280Item != null) {
                    // Square 1280 by 1280 size, downloaded without an ad.
                    downloadSized(1280, 1280, ios1280Item);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios4:
                if (ios938Item != null) {
                    downloadSized(938, 1668, ios938Item);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.image_not_support,
                            R.drawable.bg_toast_warning);
                }
                break;
        }
    }

    // ANDROID
    private void onAndroid1Confirm(DialogInterface dialog, int which) {
        // The slot is stored before the ad shows, because onRewarded reads it only when the reward
        // arrives. Clearing the builder lets the next request build a dialog. With no ad loaded, a
        // toast and a new load follow, and the stored slot waits for a later ad.
        pendingDownloadType = SLOT_ANDROID_4K;
        alertDialogBuilder = null;
        if (rewardAd.isLoaded()) {
            rewardAd.show();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.load_ads_fail,
                    R.drawable.bg_toast_warning);

            loadRewardAd();
        }
    }

    private void onAndroid1Cancel(DialogInterface dialog, int which) {
        // Cancel only clears the pending-dialog marker; no slot is stored.
        alertDialogBuilder = null;
    }

    private void onAndroid2Confirm(DialogInterface dialog, int which) {
        // Same flow as the 4K confirm, with the 2K slot.
        pendingDownloadType = SLOT_ANDROID_2K;
        alertDialogBuilder = null;
        if (rewardAd.isLoaded()) {
            rewardAd.show();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.load_ads_fail,
                    R.drawable.bg_toast_warning);

            loadRewardAd();
        }
    }

    private void onAndroid2Cancel(DialogInterface dialog, int which) {
        alertDialogBuilder = null;
    }

    // IOS
    private void onIos1Confirm(DialogInterface dialog, int which) {
        // Same flow, with the iOS 1350 slot.
        pendingDownloadType = SLOT_IOS_1350;
        alertDialogBuilder = null;
        if (rewardAd.isLoaded()) {
            rewardAd.show();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.load_ads_fail,
                    R.drawable.bg_toast_warning);

            loadRewardAd();
        }
    }

    private void onIos1Cancel(DialogInterface dialog, int which) {
        alertDialogBuilder = null;
    }

    private void onIos2Confirm(DialogInterface dialog, int which) {
        // Same flow, with the iOS 2780 slot.
        pendingDownloadType = SLOT_IOS_2780;
        alertDialogBuilder = null;
        if (rewardAd.isLoaded()) {
            rewardAd.show();
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.load_ads_fail,
                    R.drawable.bg_toast_warning);

            loadRewardAd();
        }
    }

    private void onIos2Cancel(DialogInterface dialog, int which) {
        alertDialogBuilder = null;
    }

    /**
     * Toggles the favourite for the current page. The WallpaperPrefs flag, the Room row and the
     * in-memory favorites list are all keyed by the adapted variation URL and updated together.
     */
    @AfterPermissionGranted(REQUEST_FAVORITE_TASK)
    private void favoriteTask() {
        // Same permission gate as the other tasks, asking with request code 294.
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            // Already have permission, do the thing
            if (!storagePermissionGranted) {
                initDatabase();
                loadLocalWallpapers();
            }
            // A set flag means the page is already a favourite, so this branch removes it.
            if (WallpaperPrefs.getFlag(
                    context, wallpaperItems.get(binding.viewPager.getCurrentItem()).variations.adapted.url)) {
                binding.favoriteImage.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_star_off));

                // Looks for the row whose urlImage equals the current adapted URL. The break right
                // after remove stops the for-each before it steps through the changed list again.
                for (ItemFavorite item : favorites) {
                    if (item.urlImage.equals(
                            wallpaperItems.get(binding.viewPager.getCurrentItem()).variations.adapted.url)) {
                        favorites.remove(item);
                        // Runs on the main thread, which initDatabase allowed.
                        database.delete(item);

                        WallpaperPrefs.putBooleanPref(
                                context,
                                item.urlImage,
                                false);
                        break;
                    }
                }
            } else {
                // Not yet a favourite: set the star, the flag and a new row.
                binding.favoriteImage.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_star));
                WallpaperPrefs.putBooleanPref(
                        context, wallpaperItems.get(binding.viewPager.getCurrentItem()).variations.adapted.url, true);

                Wallpaper wallpaper = wallpaperItems.get(binding.viewPager.getCurrentItem());
                // The stored width and height are taken from the original variation.
                ItemFavorite itemFavorite = new ItemFavorite(
                        wallpaper.id,
                        wallpaper.variations.adapted.url,
                        wallpaper.variations.preview.url,
                        wallpaper.variations.original.resolution.width.toString(),
                        wallpaper.variations.original.resolution.height.toString());
                // Added in memory as well as in Room, so a later removal in this fragment finds it
                // in favorites.
                favorites.add(itemFavorite);
                database.insert(itemFavorite);
            }
        } else {
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_FAVORITE_TASK,
                    storagePermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_IOS_TASK)
    private void iosTask() {
        // iOS counterpart of androidTask, using request code 292 and the four iOS slots.
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            // Already have permission, do the thing
            if (!storagePermissionGranted) {
                initDatabase();
                loadLocalWallpapers();
            }
            bottomSheet = new BottomSheetDialog(context);
            ios1350Item = ios2780Item = ios1280Item = ios938Item = null;

            showSheetTask(SHEET_IOS);
        } else {
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_IOS_TASK,
                    storagePermissions);
        }
    }

    /**
     * Original-size download, with no size sheet. Like the other tasks it leaves a fresh
     * bottomSheet, since onRewardedVideoAdOpened() and the sheet handlers call isShowing() on it.
     */
    @AfterPermissionGranted(REQUEST_ORIGIN_TASK)
    private void originTask() {
        // After permission, the same two-stage network test as startOriginDownload.
        // PhotoNetworkCheckTask then picks the premium path or the ad path.
        if (EasyPermissions.hasPermissions(this.context, storagePermissions)) {
            // Already have permission, do the thing
            if (!storagePermissionGranted) {
                initDatabase();
                loadLocalWallpapers();
            }
            bottomSheet = new BottomSheetDialog(context);

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm.getActiveNetworkInfo() != null) {
                new PhotoNetworkCheckTask(this).execute();
            } else {
                ToastUtils.showToastRes(
                        context,
                        R.string.need_wifi,
                        R.drawable.bg_toast_warning);
            }
        } else {
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_read),
                    REQUEST_ORIGIN_TASK,
                    storagePermissions);
        }
    }

    /**
     * The original download uses the original variation URL and its real size in the name, e.g. id 42
     * at 1242x2688 gives "42_1242x2688". PhotoNetworkCheckTask calls this for premium users.
     */
    void prepareCurrentDownload() {
        // Reads the page current at this moment, so the download follows the page shown when the
        // check finished.
        final Wallpaper wallpaper = wallpaperItems.get(binding.viewPager.getCurrentItem());
        final String url = wallpaper.variations.original.url;

        imageUrl = url;
        imageWidth = wallpaper.variations.original.resolution.width;
        imageHeight = wallpaper.variations.original.resolution.height;
        String fileName = wallpaper.id + "_" + imageWidth +
                "x" + imageHeight;

        // The file name travels inside the dialog's yes handler.
        showDownloadDialog(url, fileName);
    }

    /**
     * Starts the prompt for a sized variation. The file name uses the requested size while
     * imageWidth and imageHeight take the adapted variation's real size, so the two can differ;
     * for example, id 7 requested at 720 by 1080 is named "7_720x1080" whatever the server
     * returned. A null item or a null adapted URL gives the errow_url toast.
     */
    private void downloadSized(int w, int h, Wallpaper wallpaper) {
        if (null != wallpaper && null != wallpaper.variations.adapted.url) {
            String url = wallpaper.variations.adapted.url;
            imageUrl = url;
            String fileName = wallpaper.id + "_" + w +
                    "x" + h;

            imageWidth = wallpaper.variations.adapted.resolution.width;
            imageHeight = wallpaper.variations.adapted.resolution.height;

            showDownloadDialog(url, fileName);
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.errow_url,
                    R.drawable.bg_toast_warning);
        }
    }

    /**
     * Yes/no prompt for the actual download, guarded by the same alertDialogBuilder marker as the
     * confirm dialogs. The yes handler captures url and fileName.
     */
    private void showDownloadDialog(final String url, final String fileName) {
        AlertDialog alertDialog = null;
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                    .setMessage(context.getResources().getString(R.string.download_image_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> startDownload(fileName, url, dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> onDownloadCancel(dialog, which));

            alertDialog = alertDialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }

        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Skips the hand-off when a file of that name is already in localWallpapers. Otherwise it
     * passes the URL and name to the listener held by OnResultListenerHolder. The marker is
     * cleared in both cases.
     */
    private void startDownload(final String fileName, final String url, DialogInterface dialog, int which) {
        if (!isAlreadyDownloaded(fileName)) {
            OnResultListenerHolder.getInstance().listener
                    .onResult(url, fileName);
        } else {
            ToastUtils.showToastRes(
                    context,
                    R.string.file_already_download,
                    R.drawable.bg_toast_warning);
        }

        alertDialogBuilder = null;
    }

    private void onDownloadCancel(DialogInterface dialog, int which) {
        alertDialogBuilder = null;
    }

    /**
     * URL of the last chosen download, set together with imageWidth and imageHeight.
     */
    String imageUrl;

    @SuppressLint("StaticFieldLeak")
    final class AndroidSheetTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("InflateParams")
        View sheetView;

        @Override
        protected void onPreExecute() {
            // Only one loading dialog at a time; a second overlapping task reuses the one already
            // on screen.
            if (progressDialog == null) {
                progressDialog = LoadingDialog.createDialog(getContext(),
                        context.getResources().getString(R.string.please_wait));

                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Inflated with a null parent because the sheet dialog hosts it; the InflateParams
            // suppression covers this.
            sheetView = requireActivity().getLayoutInflater()
                    .inflate(R.layout.bottom_shet, null);
            sheetView.findViewById(R.id.button_android_1).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_android_2).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_android_3).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_android_4).setOnClickListener(PhotoViewerFragment.this);

            // enqueue returns at once, so these four calls don't wait for answers;
            // WallpaperLoadCallback fills the fields and styles each button as responses arrive.
            // The sizes asked for are 2160x3840, 1440x2560, 1080x1920 and 720x1080.
            loadSizedImage(2160, 3840,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_android_1,
                    sheetView,
                    SLOT_ANDROID_4K);

            loadSizedImage(1440, 2560,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_android_2,
                    sheetView,
                    SLOT_ANDROID_2K);

            loadSizedImage(1080, 1920,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_android_3,
                    sheetView,
                    SLOT_ANDROID_1080);

            loadSizedImage(720, 1080,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_android_4,
                    sheetView,
                    SLOT_ANDROID_720);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Waits 2000 ms on the main thread before showing, which leaves time for the size
            // responses to style the buttons; later responses still update the same sheetView.
            new Handler().postDelayed(this::showAndroidSheet, 2000);
            super.onPostExecute(aVoid);
        }

        private void showAndroidSheet() {
            // bottomSheet was created by androidTask before this task started.
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
            // Nulling the field lets the next task create a new loading dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    final class IosSheetTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("InflateParams")
        View sheetView;

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.createDialog(getContext(),
                        context.getResources().getString(R.string.please_wait));

                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            sheetView = requireActivity().getLayoutInflater()
                    .inflate(R.layout.bottom_shet_ios, null);
            sheetView.findViewById(R.id.button_ios1).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_ios2).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_ios3).setOnClickListener(PhotoViewerFragment.this);
            sheetView.findViewById(R.id.button_ios4).setOnClickListener(PhotoViewerFragment.this);

            loadSizedImage(1350, 2400,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_ios1,
                    sheetView,
                    SLOT_IOS_1350);

            loadSizedImage(2780, 2780,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_ios2,
                    sheetView,
                    SLOT_IOS_2780);

            loadSizedImage(1280, 1280,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_ios3,
                    sheetView,
                    SLOT_IOS_1280);

            loadSizedImage(938, 1668,
                    wallpaperItems.get(binding.viewPager.getCurrentItem()).id,
                    R.id.button_ios4,
                    sheetView,
                    SLOT_IOS_938);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Same 2000 ms delay as the Android sheet.
            new Handler().postDelayed(this::showIosSheet, 2000);
            super.onPostExecute(aVoid);
        }

        private void showIosSheet() {
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Asks ThemeApi for wallpaper id at width by height and sends the answer to a
     * WallpaperLoadCallback that knows the slot and the button. The call is asynchronous, so this
     * returns before any answer.
     */
    private void loadSizedImage(int width, int height, int id, int actionButton, View sheet, int index) {
        ThemeApi.getInstance().getWallpaper(width, height, id)
                .enqueue(new WallpaperLoadCallback(this, index, sheet, actionButton));
    }

    /**
     * Reloads local wallpapers synchronously on the calling thread whenever a retry is signalled
     * through OnRetryListenerHolder.
     */
    @Override
    public final void onRetry() {
        if (localWallpapers != null) {
            localWallpapers.clear();
        }
        localWallpapers.addAll(queryLocalWallpapers(context));
    }

    /**
     * Empty; static so it fits View.OnClickListener as a method reference.
     */
    private static void onContentClick(View view) {

    }

    /**
     * Reports the pager's current index; the back button calls it after the pop.
     */
    private void notifyPageSelected() {
        listener.onPageChanged(binding.viewPager.getCurrentItem());
    }

    /**
     * Pops the back stack without completing it at once or notifying the listener, unlike the back
     * button in onClick.
     */
    @Override
    public final void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Same synchronous refill as onRetry.
     */
    private void refreshLocalWallpapers() {
        if (localWallpapers != null) {
            localWallpapers.clear();
        }
        localWallpapers.addAll(queryLocalWallpapers(context));
    }

    /**
     * Toggles the top and bottom bars. Hiding uses INVISIBLE, so the bars keep their layout space,
     * and slides the top with slide_up_up and the bottom with slide_down. Showing plays
     * slide_down_down and slide_up.
     */
    @Override
    public final void onOpen() {
        final Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        final Animation slideUpUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_up);
        final Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        final Animation slideDownDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_down);

        if (!controlsHidden) {
            controlsHidden = true;
            binding.topContent.setVisibility(View.INVISIBLE);
            binding.topContent.setAnimation(slideUpUp);
            binding.bottomContent.setVisibility(View.INVISIBLE);
            binding.bottomContent.setAnimation(slideDown);
        } else {
            controlsHidden = false;
            binding.topContent.setVisibility(View.VISIBLE);
            binding.bottomContent.setVisibility(View.VISIBLE);
            binding.topContent.setAnimation(slideDownDown);
            binding.bottomContent.setAnimation(slideUp);
        }
    }

    /**
     * Appends newly loaded items and notifies the adapter, so the pager grows past its old last
     * page.
     */
    @Override
    public final void onImagesLoaded(List<Wallpaper> images) {
        if (null != wallpaperItems) {
            wallpaperItems.addAll(images);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // Hides the quality sheet if it is still open.
    @Override
    public final void onRewardedVideoAdOpened() {
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    // Requests a new rewarded ad.
    @Override
    public final void onRewardedVideoAdClosed() {
        // Each confirm handler shows an ad only when isLoaded() is true, so a new load starts as
        // soon as the last ad closes.
        loadRewardAd();
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public final void onRewardedVideoCompleted() {

    }

    /**
     * Builds the path the saved file would have and searches localWallpapers for an exact match.
     * For example, "42_1080x1920" becomes the storage root plus /3DWallpaper/42_1080x1920.jpg. The
     * result is only as current as the last refill of the list.
     */
    private boolean isAlreadyDownloaded(String fileName) {
        final File localImage = new File(
                Environment.getExternalStorageDirectory() + "/3DWallpaper",
                fileName + ".jpg");
        boolean exists = false;
        for (int i = 0; i < localWallpapers.size(); i++) {
            LocalWallpaper localWallpaper = localWallpapers.get(i);
            if (localWallpaper.thumbUrl.equals(localImage.getAbsolutePath())) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Runs when the user earns the reward and downloads what pendingDownloadType names. Slots 2,
     * 3, 6 and 7 have no case because their buttons download without an ad. Each case checks for
     * an already saved file before handing the URL and name to the result listener.
     */
    @Override
    public final void onRewarded(final RewardItem reward) {
        switch (pendingDownloadType) {
            case SLOT_ANDROID_4K:
                if (android4kItem != null && android4kItem.variations.adapted.url != null) {
                    imageUrl = android4kItem.variations.adapted.url;
                    // The size text here has spaces; for example, id 42 gives "42_2160 x 3840".
                    final String fileName = android4kItem.id + "_" +
                            "2160 x 3840";
                    imageWidth = android4kItem.variations.adapted.resolution.width;
                    imageHeight = android4kItem.variations.adapted.resolution.height;

                    if (!isAlreadyDownloaded(fileName)) {
                        OnResultListenerHolder.getInstance().listener
                                .onResult(imageUrl, fileName);
                    } else {
                        ToastUtils.showToastRes(
                                context,
                                R.string.file_already_download,
                                R.drawable.bg_toast_warning);
                    }
                } else {
                    // The item was never filled or has no adapted URL.
                    ToastUtils.showToastRes(
                            context,
                            R.string.errow_url,
                            R.drawable.bg_toast_warning);
                }
                break;
            // Original slot, set by PhotoNetworkCheckTask. It reads the page current when the
            // reward arrives and names the file from the original resolution; for example, id 9 at
            // 1080x2340 gives "9_1080x2340".
            case SLOT_ORIGIN:
                final Wallpaper wallpaper = wallpaperItems.get(binding.viewPager.getCurrentItem());
                final String url = wallpaper.variations.original.url;

                imageUrl = url;
                imageWidth = wallpaper.variations.original.resolution.width;
                imageHeight = wallpaper.variations.original.resolution.height;
                String fileName = wallpaper.id + "_" + imageWidth +
                        "x" + imageHeight;

                if (!isAlreadyDownloaded(fileName)) {
                    OnResultListenerHolder.getInstance().listener
                            .onResult(imageUrl, fileName);
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.file_already_download,
                            R.drawable.bg_toast_warning);
                }

                break;
            case SLOT_ANDROID_2K:
                if (android2kItem != null && android2kItem.variations.adapted.url != null) {
                    imageUrl = android2kItem.variations.adapted.url;
                    // For example, id 42 gives "42_1440 x 2560".
                    final String fileName2k = android2kItem.id + "_" +
                            "1440 x 2560";
                    imageWidth = android2kItem.variations.adapted.resolution.width;
                    imageHeight = android2kItem.variations.adapted.resolution.height;
                    if (!isAlreadyDownloaded(fileName2k)) {
                        OnResultListenerHolder.getInstance().listener
                                .onResult(imageUrl, fileName2k);
                    } else {
                        ToastUtils.showToastRes(
                                context,
                                R.string.file_already_download,
                                R.drawable.bg_toast_warning);
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.errow_url,
                            R.drawable.bg_toast_warning);
                }
                break;
            case SLOT_IOS_1350:
                if (ios1350Item != null && ios1350Item.variations.adapted.url != null) {
                    imageUrl = ios1350Item.variations.adapted.url;
                    // For example, id 42 gives "42_1350 x 2400".
                    final String fileName1350 = ios1350Item.id + "_" +
                            "1350 x 2400";
                    imageWidth = ios1350Item.variations.adapted.resolution.width;
                    imageHeight = ios1350Item.variations.adapted.resolution.height;
                    if (!isAlreadyDownloaded(fileName1350)) {
                        OnResultListenerHolder.getInstance().listener
                                .onResult(imageUrl, fileName1350);
                    } else {
                        ToastUtils.showToastRes(
                                context,
                                R.string.file_already_download,
                                R.drawable.bg_toast_warning);
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.errow_url,
                            R.drawable.bg_toast_warning);
                }
                break;
            case SLOT_IOS_2780:
                if (ios2780Item != null && ios2780Item.variations.adapted.url != null) {
                    imageUrl = ios2780Item.variations.adapted.url;
                    final String fileName2780 = ios2780Item.id + "_" +
                            "2780 x 2780";
                    imageWidth = ios2780Item.variations.adapted.resolution.width;
                    imageHeight = ios2780Item.variations.adapted.resolution.height;
                    if (!isAlreadyDownloaded(fileName2780)) {
                        OnResultListenerHolder.getInstance().listener
                                .onResult(imageUrl, fileName2780);
                    } else {
                        ToastUtils.showToastRes(
                                context,
                                R.string.file_already_download,
                                R.drawable.bg_toast_warning);
                    }
                } else {
                    ToastUtils.showToastRes(
                            context,
                            R.string.errow_url,
                            R.drawable.bg_toast_warning);
                }
                break;
        }
    }

    /**
     * Empty. A failed load leaves isLoaded() false, so the confirm handlers warn and start another
     * load.
     */
    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {

    }
}
