/*
 * Shows a pager of favorite images and lets the user download the current one at a chosen size,
 * remove it from favorites, or save the original. A sheet tap resets that sheet's size fields,
 * probes the network with a socket, then inflates a bottom sheet whose buttons are styled by
 * WallpaperSizeCallback replies that fill those fields; the sheet appears two seconds later. Most
 * size buttons go straight to a download prompt, but UHD and the iOS square size first need a
 * rewarded video, with pendingAction recording which download onRewarded should start. Before a
 * download is handed to the listener in OnResultListenerHolder, its name is checked against
 * localWallpapers, the images MediaStore lists under the 3DWallpaper folder. The single
 * dialogBuilder field is shared by every prompt: a prompt is built only while it is null, and each
 * prompt button clears it.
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
import androidx.viewpager.widget.ViewPager;

import com.soltara.hdwallpaper.adapter.CachedImagePagerAdapter;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.FragmentPhotoFavoriteViewpagerBinding;
import com.soltara.hdwallpaper.db.ItemFavorite;
import com.soltara.hdwallpaper.dialog.avloading.LoadingDialog;
import com.soltara.hdwallpaper.d.ThumbnailListHolder;
import com.soltara.hdwallpaper.d.OnFailListener;
import com.soltara.hdwallpaper.d.OnFailListenerHolder;
import com.soltara.hdwallpaper.d.OnImagesLoadedListener;
import com.soltara.hdwallpaper.d.OnImagesLoadedListenerHolder;
import com.soltara.hdwallpaper.d.OnResultListenerHolder;
import com.soltara.hdwallpaper.d.OnSelectListener;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.mobile.magic.dynamic.wallpaperhd.R;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class WallpaperViewerFragment extends BaseFragment
        implements View.OnClickListener, CachedImagePagerAdapter.OnCachedImageListener,
        OnSelectListener, OnFailListener, OnImagesLoadedListener,
        com.google.android.gms.ads.reward.RewardedVideoAdListener {

    /**
     * Values 0-7 double as the slot numbers of WallpaperSizeCallback, and 8 is set by literal in
     * NetworkCheckTask, so renumbering ACTION_LATEST_DOWNLOAD breaks it.
     */
    static final int ACTION_ANDROID_UHD = 0;
    static final int ACTION_ANDROID_QHD = 1;
    static final int ACTION_ANDROID_FHD = 2;
    static final int ACTION_ANDROID_HD = 3;
    static final int ACTION_IOS_1 = 4;
    static final int ACTION_IOS_2 = 5;
    static final int ACTION_IOS_3 = 6;
    static final int ACTION_IOS_4 = 7;
    private static final int ACTION_LATEST_DOWNLOAD = 8;
    /**
     * SHEET_ANDROID and SHEET_IOS only choose which sheet task loadSheetAfterNetworkCheck starts.
     */
    private static final int SHEET_ANDROID = 9;
    private static final int SHEET_IOS = 10;
    /**
     * Filled by WallpaperSizeCallback, one per slot. Null means the size isn't offered or its
     * reply hasn't arrived, and the button handlers then show the unsupported toast. Each group is
     * reset when its sheet is opened.
     */
    Wallpaper wallpaperUhd, wallpaperQhd, wallpaperFhd, wallpaperHd;
    Wallpaper wallpaperIosFhd, wallpaperIosSquare, wallpaperIos1280, wallpaperIosTall;
    /**
     * Obtained from MobileAds in setupViews with this fragment as its listener, so onRewarded is
     * where a confirmed paid download finally runs.
     */
    com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public FragmentPhotoFavoriteViewpagerBinding binding;
    /**
     * startPosition is the page opened first; it is passed both to the adapter and to
     * setCurrentItem.
     */
    private int startPosition, pageOffset;
    /**
     * The pages in order; the pager's current item indexes this list whenever a download or size
     * query needs an image's id, URL or size.
     */
    List<ItemFavorite> favoriteItems = new ArrayList<>();
    private CachedImagePagerAdapter pagerAdapter;
    /**
     * Shared by all prompts. Non-null means a prompt was built and none of its buttons has been
     * pressed yet, so no new prompt is built or shown until a button handler sets it back to null.
     */
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    /**
     * Set from the chosen image just before a download is offered or started; imageWidth and
     * imageHeight hold its width and height as strings.
     */
    String downloadUrl;
    String imageWidth;
    String imageHeight;
    /**
     * Created in a sheet task's onPreExecute only when null, and cleared when the sheet is shown,
     * so overlapping sheet loads share one spinner.
     */
    private ProgressDialog progressDialog;
    private boolean controlsHidden;
    /**
     * Selects the download onRewarded performs: ACTION_ANDROID_UHD, ACTION_IOS_2 or
     * ACTION_LATEST_DOWNLOAD. Any other value starts nothing.
     */
    int pendingAction;
    public FavoriteChangeListener listener;
    /**
     * Images already saved under the 3DWallpaper folder, refreshed in place from MediaStore;
     * isAlreadyDownloaded scans it for a matching path.
     */
    public ArrayList<LocalWallpaper> localWallpapers = new ArrayList<>();

    /**
     * Only inflates the layout and keeps the binding; buttons and the pager are wired in
     * setupViews.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_photo_favorite_viewpager_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Copies the items into this fragment's own list rather than keeping the caller's list, so
     * later additions or removals there do not reach the pager.
     */
    public static WallpaperViewerFragment newInstance(List<ItemFavorite> items, int startPosition,
                                                      FavoriteChangeListener listener) {
        WallpaperViewerFragment viewerFragment = new WallpaperViewerFragment();
        viewerFragment.favoriteItems.addAll(items);
        viewerFragment.startPosition = startPosition;
        viewerFragment.pageOffset = 0;
        viewerFragment.listener = listener;
        return viewerFragment;
    }

    /**
     * Starts the background load of local images, registers this fragment with the listener
     * holders and the rewarded ad, and requests an ad so one can be ready by the time a paid
     * download is confirmed. It then wires the pager and the buttons.
     */
    @Override
    protected final void setupViews() {
        loadLocalWallpapers();
        OnImagesLoadedListenerHolder.getInstance().listener = this;
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();

        pagerAdapter = new CachedImagePagerAdapter(context, favoriteItems,
                startPosition, this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setPageTransformer(true, new com.a.a.a.p());
        // The adapter also receives startPosition, but the pager itself must still be told which
        // page to show first.
        binding.viewPager.setCurrentItem(startPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        binding.viewPager.setOnClickListener(v -> onPagerClick(v));

        binding.backButton.setOnClickListener(this);
        binding.androidButton.setOnClickListener(this);
        binding.iosButton.setOnClickListener(this);
        binding.originButton.setOnClickListener(this);
        binding.favoriteImage.setOnClickListener(this);
        // Every page here is a favorite.
        binding.favoriteImage.setImageResource(R.drawable.ic_star);

        ThumbnailListHolder.getInstance().listener = this;

        // The holder's shared instance is created here if nothing has set it yet, so the listener
        // assignment below has an object to write to.
        if (OnFailListenerHolder.instance == null) {
            OnFailListenerHolder.instance = new OnFailListenerHolder();
        }
        OnFailListenerHolder.instance.listener = this;
    }

    private static void onPagerClick(View v) {
    }

    /**
     * Repeats the ad setup from setupViews: fetches the shared instance, registers this fragment
     * as its listener and requests an ad.
     */
    private void reloadRewardedAdState() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    /**
     * Requests a new ad for the configured unit. It is called at setup, after an ad closes, and
     * whenever a user confirms while no ad is loaded, so that isLoaded() can become true again for
     * the next attempt.
     */
    final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(getString(R.string.admob_rewarded_id), adRequest);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadLocalWallpapers() {
        new LoadLocalWallpapersTask(this).execute();
    }

    /**
     * Returns the images MediaStore lists under the external 3DWallpaper folder, newest first,
     * skipping rows with no path or whose file no longer exists. Each entry holds the title, a
     * "width x height" string read from the image header, the size in bytes, the path and the
     * file's modification time. Returns an empty list when the query gives no cursor or no rows.
     * It does disk I/O, which is why LoadLocalWallpapersTask runs it off the main thread at setup.
     */
    public static List<LocalWallpaper> queryLocalWallpapers(Context context) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<LocalWallpaper> localWallpapers = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DWallpaper";
        // The trailing % makes the LIKE test match every path that starts with the folder path,
        // including files in subfolders.
        Cursor cursor = context.getContentResolver().query(mediaUri, projection,
                MediaStore.Images.Media.DATA + " LIKE '" + path + "%'",
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // On a fresh cursor, moveToNext moves to the first row and returns false when there is
        // none, so the do-while body runs only for real rows.
        if (cursor != null && cursor.moveToNext()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                if (filePath != null) {
                    try {
                        File file = new File(filePath);
                        if (file.exists()) {
                            String resolution = getImageDimensions(file);
                            localWallpapers.add(new LocalWallpaper(name, resolution, fileSize, filePath, file.lastModified()));
                        }
                    } catch (Exception e) {
                        // A failure on one file is only logged; that file is skipped and the
                        // remaining rows are still read.
                        e.printStackTrace();
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return localWallpapers;
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
     * without allocating pixels, so a 1080 by 1920 image gives "1080 x 1920". When decoding fails,
     * BitmapFactory sets both outputs to -1, giving "-1 x -1".
     */
    private static String getImageDimensions(File file) {
        try {
            String imagePath = file.getPath();
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
            int imageWidth = bmpFactoryOptions.outWidth;
            int imageHeight = bmpFactoryOptions.outHeight;
            return imageWidth + " x " + imageHeight;
        } catch (Exception e) {
            return "Exception occurred";
        }
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    /**
     * Each tap on the image flips controlsHidden. True means the top and bottom bars are hidden,
     * false means they are shown; each change plays its slide animation.
     */
    @Override
    public final void onImageClick() {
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
     * One handler serves the fragment's own buttons and the buttons inside both bottom sheets,
     * which the sheet tasks register; it dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        // Stays null unless a case below builds a new prompt, so a prompt is shown only when no
        // earlier one is still pending in dialogBuilder.
        androidx.appcompat.app.AlertDialog dialog = null;
        switch (v.getId()) {
            case R.id.contentView:
                break;
            case R.id.back_button:
                // getFragmentManager() returns null while the fragment is detached, in which case
                // the back tap does nothing.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                    // Forces the pop to complete before the listener is told which page was
                    // showing.
                    getFragmentManager().executePendingTransactions();
                    notifyListenerSelected();
                }
                break;
            case R.id.watch_video_Btn:
                if (bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                } else {
                    ToastUtils.showToastRes(context, R.string.load_ads_fail, R.drawable.bg_toast_warning);
                    loadRewardedAd();
                }
                break;
            // UHD asks for a rewarded video first; the download itself runs in onRewarded, which
            // finds pendingAction set to ACTION_ANDROID_UHD.
            case R.id.button_android_1:
                if (wallpaperUhd != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    if (dialogBuilder == null) {
                        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        dialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                .setMessage(context.getResources().getString(R.string.download_image))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (di, which) -> onUhdDownloadConfirmed(di, which))
                                .setNegativeButton(android.R.string.no, (di, which) -> onUhdDownloadCancelled(di, which));
                        dialog = dialogBuilder.create();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_android_2:
                if (wallpaperQhd != null) {
                    // 1440 and 2560 only go into the file name; the stored width and height come
                    // from the wallpaper's own resolution. For wallpaper 42 the file name is
                    // 42_1440x2560.
                    prepareDownload(1440, 2560, wallpaperQhd);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }

                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_android_3:
                if (wallpaperFhd != null) {
                    prepareDownload(1080, 1920, wallpaperFhd);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_android_4:
                if (wallpaperHd != null) {
                    prepareDownload(720, 1080, wallpaperHd);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios1:
                if (wallpaperIosFhd != null) {
                    prepareDownload(1350, 2400, wallpaperIosFhd);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            // As with UHD, the iOS square size is behind a rewarded video and is downloaded in
            // onRewarded under ACTION_IOS_2.
            case R.id.button_ios2:
                if (wallpaperIosSquare != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    if (dialogBuilder == null) {
                        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        dialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                                .setMessage(context.getResources().getString(R.string.download_image))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (di, which) -> onIosSquareDownloadConfirmed(di, which))
                                .setNegativeButton(android.R.string.no, (di, which) -> onIosSquareDownloadCancelled(di, which));
                        dialog = dialogBuilder.create();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios3:
                if (wallpaperIos1280 != null) {
                    prepareDownload(1280, 1280, wallpaperIos1280);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.button_ios4:
                if (wallpaperIosTall != null) {
                    prepareDownload(938, 1668, wallpaperIosTall);
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.image_not_support, R.drawable.bg_toast_warning);
                }
                break;
            // A new sheet is created on each tap. The sheet tasks fill this field, and the other
            // button cases and onRewardedVideoAdOpened() act on whatever instance it holds.
            case R.id.ios_btn:
                bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                // Clearing the four iOS fields means a sheet button works only after this sheet's
                // own size reply arrives, not from values left by an earlier image.
                wallpaperIosFhd = wallpaperIosSquare = wallpaperIos1280 = wallpaperIosTall = null;
                loadSheetAfterNetworkCheck(SHEET_IOS);
                break;
            case R.id.android_btn:
                bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                wallpaperUhd = wallpaperQhd = wallpaperFhd = wallpaperHd = null;
                loadSheetAfterNetworkCheck(SHEET_ANDROID);
                break;
            case R.id.image_favorite:
                if (dialogBuilder == null) {
                    dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    dialogBuilder.setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                            .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, (di, which) -> onRemoveFavoriteConfirmed(di, which))
                            .setNegativeButton(android.R.string.no, (di, which) -> onRemoveFavoriteCancelled(di, which));
                    dialog = dialogBuilder.create();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    }
                }
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.origin_btn:
                bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                // getActiveNetworkInfo only tells whether some network is connected;
                // NetworkCheckTask then tests real reachability before offering the original
                // image.
                if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
                    new NetworkCheckTask(this).execute();
                } else {
                    ToastUtils.showToastRes(context, R.string.need_wifi, R.drawable.bg_toast_warning);
                }
                break;
            default:
                break;
        }
    }

    // UHD confirm yes
    private void onUhdDownloadConfirmed(DialogInterface dialog, int which) {
        // Recorded before the ad is shown, because onRewarded reads it to pick the download. If no
        // ad is loaded, a new one is requested and the user has to tap the size button again.
        pendingAction = ACTION_ANDROID_UHD;
        dialogBuilder = null;
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            ToastUtils.showToastRes(context, R.string.load_ads_fail, R.drawable.bg_toast_warning);
            loadRewardedAd();
        }
    }

    // UHD confirm no
    private void onUhdDownloadCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    // iOS Square confirm yes
    private void onIosSquareDownloadConfirmed(DialogInterface dialog, int which) {
        pendingAction = ACTION_IOS_2;
        dialogBuilder = null;
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            ToastUtils.showToastRes(context, R.string.load_ads_fail, R.drawable.bg_toast_warning);
            loadRewardedAd();
        }
    }

    // iOS Square confirm no
    private void onIosSquareDownloadCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    // Remove Favorite - show dialog
    private void showRemoveFavoriteDialog() {
        // Builds the same remove-favorite prompt as the image_favorite case in onClick.
        androidx.appcompat.app.AlertDialog dialog = null;
        if (dialogBuilder == null) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialogBuilder.setTitle(requireContext().getResources().getString(R.string.remove_favorite))
                    .setMessage(requireContext().getResources().getString(R.string.remove_favorite_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (d, w) -> onRemoveFavoriteConfirmed(d, w))
                    .setNegativeButton(android.R.string.no, (d, w) -> onRemoveFavoriteCancelled(d, w));
            dialog = dialogBuilder.create();
            if (dialog.getWindow() != null)
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        }
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    // Remove Favorite confirm yes
    private void onRemoveFavoriteConfirmed(DialogInterface dialog, int which) {
        // The position is read before popBackStack() is called.
        listener.onFavoriteRemoved(binding.viewPager.getCurrentItem());
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
        dialogBuilder = null;
    }

    // Remove Favorite confirm no
    private void onRemoveFavoriteCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    // Prepare Download - validate URL then show dialog
    private void prepareDownload(int width, int height, Wallpaper wallpaper) {
        // width and height are used only in the file name, as id_widthxheight; imageWidth and
        // imageHeight take the wallpaper's adapted resolution instead. A null wallpaper or URL
        // gives an error toast and no prompt.
        if (wallpaper != null && wallpaper.variations.adapted.url != null) {
            downloadUrl = wallpaper.variations.adapted.url;
            String fileName = wallpaper.id + "_" + width + "x" + height;
            imageWidth = wallpaper.variations.adapted.resolution.width.toString();
            imageHeight = wallpaper.variations.adapted.resolution.height.toString();
            showDownloadConfirm(downloadUrl, fileName);
        } else {
            ToastUtils.showToastRes(context, R.string.errow_url, R.drawable.bg_toast_warning);
        }
    }

    // Load Android/iOS bottom sheet - checks network then loads views
    @SuppressLint("StaticFieldLeak")
    private void loadSheetAfterNetworkCheck(int sheetType) {
        // A quick check that some network is connected; the anonymous task then confirms that the
        // internet is reachable with a socket before starting the sheet task.
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            new AsyncTask<Void, Void, Void>() {
                boolean networkAvailable;

                @Override
                protected Void doInBackground(Void... params) {
                    networkAvailable = isNetworkAvailable();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    if (!networkAvailable) {
                        ToastUtils.showToastRes(context, R.string.need_wifi, R.drawable.bg_toast_warning);
                        return;
                    }
                    // The sheet task is started from onPostExecute, on the main thread, where
                    // AsyncTask requires execute() to be called.
                    switch (sheetType) {
                        case SHEET_ANDROID:
                            new AndroidSheetTask().execute();
                            break;
                        case SHEET_IOS:
                            new IosSheetTask().execute();
                            break;
                    }
                    super.onPostExecute(result);
                }
            }.execute();

        } else
            ToastUtils.showToastRes(context, R.string.need_wifi, R.drawable.bg_toast_warning);

    }

    /**
     * Replaces the list contents in place, keeping the same list object, and queries on the
     * calling thread.
     */
    private void refreshLocalWallpapers() {
        if (localWallpapers != null) {
            localWallpapers.clear();
        }
        localWallpapers.addAll(queryLocalWallpapers(context));
    }

    /**
     * Same in-place refresh as refreshLocalWallpapers, run on whichever thread delivers the
     * callback.
     */
    @Override
    public final void onSelect() {
        if (localWallpapers != null) {
            localWallpapers.clear();
        }
        localWallpapers.addAll(queryLocalWallpapers(context));
    }

    @Override
    public final void onImagesLoaded(List<Wallpaper> wallpapers) {

    }

    /**
     * Implemented by the screen that opened the viewer. onFavoriteRemoved gets the pager position
     * of the favorite being removed, and onPageShown gets the position showing when the user
     * leaves with the back button.
     */
    public interface FavoriteChangeListener {
        void onFavoriteRemoved(int position);

        void onPageShown(int position);
    }

    private void notifyListenerSelected() {
        listener.onPageShown(binding.viewPager.getCurrentItem());
    }

    /**
     * Passes the result on to EasyPermissions with this fragment as the receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Queues one asynchronous size query for the image; enqueue returns at once. The reply reaches
     * WallpaperSizeCallback, which fills the field for slot and styles buttonId inside sheetView,
     * so the four queries per sheet can finish in any order.
     */
    private void fetchSizeInfo(int width, int height, int imageId, int buttonId,
                               View sheetView, int slot) {
        ThemeApi.getInstance().getWallpaper(width, height, imageId)
                .enqueue(new WallpaperSizeCallback(this, slot, sheetView, buttonId));
    }

    /**
     * After super.onResume(), the local list is refreshed only when storage read permission is granted;
     * otherwise the previous contents stay.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (localWallpapers != null) {
                localWallpapers.clear();
            }
            localWallpapers.addAll(queryLocalWallpapers(context));
        }
    }

    // Checks internet reachability by connecting to a public DNS server
    static boolean isNetworkAvailable() {
        // Blocks for up to 10000 ms while connecting, so it must not run on the main thread;
        // callers use it from doInBackground. Any IOException, including a timeout, is treated as
        // no network.
        try {
            Socket sock = new Socket();
            sock.connect(new InetSocketAddress(Hosts.probeHost(), Hosts.probePort()), 10000);
            sock.close();
            return true;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    // Checks the network, then offers the original image for download
    @SuppressLint("StaticFieldLeak")
    private void checkNetworkThenDownloadHd() {
        // The same two-step check as the origin button: a quick connectivity query, then
        // NetworkCheckTask for the socket probe.
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                != null) {
            new NetworkCheckTask(this).execute();
        } else
            ToastUtils.showToastRes(context, R.string.need_wifi, R.drawable.bg_toast_warning);
    }

    // Offers the current favorite image for download
    void downloadCurrentPage() {
        // Takes the URL, size and id from the favorite on the current page; for id 42 stored as
        // 1080 by 1920 the file name is 42_1080x1920.
        ItemFavorite item = favoriteItems.get(binding.viewPager.getCurrentItem());
        downloadUrl = item.urlImage;
        imageWidth = item.widthImage;
        imageHeight = item.heightImage;
        String fileName = item.idImage + "_" + imageWidth + "x" + imageHeight;
        showDownloadConfirm(downloadUrl, fileName);
    }

    /**
     * The prompt's lambdas capture url and fileName when the builder is created, and a new builder
     * is made only while none is pending.
     */
    private void showDownloadConfirm(String url, String fileName) {
        androidx.appcompat.app.AlertDialog dialog = null;
        if (dialogBuilder == null) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialogBuilder.setTitle(context.getResources().getString(R.string.download_tittle))
                    .setMessage(context.getResources().getString(R.string.download_image_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog1, which) -> startDownload(fileName, url, dialog1, which))
                    .setNegativeButton(android.R.string.no, (dialog1, which) -> onDownloadCancelled(dialog1, which));
            dialog = dialogBuilder.create();
            if (dialog.getWindow() != null)
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        }
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * Skips the download when the name matches an image already saved; otherwise it hands the URL
     * and name to the listener in OnResultListenerHolder. dialogBuilder is cleared in both cases.
     */
    private void startDownload(String name, String url, DialogInterface dialog, int which) {
        if (!isAlreadyDownloaded(name)) {
            OnResultListenerHolder.getInstance().listener.onResult(url, name);
        } else {
            ToastUtils.showToastRes(context, R.string.file_already_download, R.drawable.bg_toast_warning);
        }
        dialogBuilder = null;
    }

    private void onDownloadCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    // Check if file already downloaded
    private boolean isAlreadyDownloaded(String name) {
        // Builds the full path the download would have, external storage/3DWallpaper/name.jpg, and
        // compares it with each local entry's thumbUrl. The result is only as current as the last
        // refresh of localWallpapers.
        File file = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper", name + ".jpg");
        boolean exists = false;
        int i = 0;
        while (true) {
            if (i >= localWallpapers.size()) {
                break;
            }
            if (localWallpapers.get(i).thumbUrl.equals(file.getAbsolutePath())) {
                exists = true;
                break;
            }
            i++;
        }
        return exists;
    }

    // Builds the iOS size sheet and shows it after a short delay
    @SuppressLint("StaticFieldLeak")
    final class IosSheetTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task inflates the iOS sheet, registers this fragment for its four buttons and queues
         * the four size queries, then shows the sheet two seconds after finishing. A reply that
         * arrives after the sheet is shown still restyles its button, because the sheet holds this
         * same view.
         */
        @SuppressLint("InflateParams")
        View sheetView;

        @Override
        protected void onPreExecute() {
            // A spinner is created only when none is left from another sheet load; showIosSheet
            // dismisses it.
            if (progressDialog == null) {
                progressDialog = LoadingDialog.createDialog(getContext(),
                        context.getResources().getString(R.string.please_wait));
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sheetView = requireActivity().getLayoutInflater().inflate(R.layout.bottom_shet_ios, null);
            sheetView.findViewById(R.id.button_ios1).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_ios2).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_ios3).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_ios4).setOnClickListener(WallpaperViewerFragment.this);
            // Each query asks the API for the current image at one size, and the slot constant
            // tells the callback which field to fill.
            fetchSizeInfo(1350, 2400, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_ios1, sheetView, ACTION_IOS_1);
            fetchSizeInfo(2780, 2780, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_ios2, sheetView, ACTION_IOS_2);
            fetchSizeInfo(1280, 1280, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_ios3, sheetView, ACTION_IOS_3);
            fetchSizeInfo(938, 1668, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_ios4, sheetView, ACTION_IOS_4);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The Handler is created here on the main thread, so the delayed show also runs on the
            // main thread.
            new Handler().postDelayed(() -> showIosSheet(), 2000);
            super.onPostExecute(result);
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

    // Builds the Android size sheet and shows it after a short delay
    @SuppressLint("StaticFieldLeak")
    final class AndroidSheetTask extends AsyncTask<Void, Void, Void> {
        /**
         * Follows the same steps as IosSheetTask, using the Android layout, its four buttons and
         * the four Android sizes from 2160 by 3840 down to 720 by 1080.
         */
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
        protected Void doInBackground(Void... params) {
            sheetView = requireActivity().getLayoutInflater().inflate(R.layout.bottom_shet, null);
            sheetView.findViewById(R.id.button_android_1).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_android_2).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_android_3).setOnClickListener(WallpaperViewerFragment.this);
            sheetView.findViewById(R.id.button_android_4).setOnClickListener(WallpaperViewerFragment.this);
            // Slots 0 to 3 map to the four Android fields in WallpaperSizeCallback.
            fetchSizeInfo(2160, 3840, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_android_1, sheetView, ACTION_ANDROID_UHD);
            fetchSizeInfo(1440, 2560, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_android_2, sheetView, ACTION_ANDROID_QHD);
            fetchSizeInfo(1080, 1920, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_android_3, sheetView, ACTION_ANDROID_FHD);
            fetchSizeInfo(720, 1080, favoriteItems.get(binding.viewPager.getCurrentItem()).idImage, R.id.button_android_4, sheetView, ACTION_ANDROID_HD);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new Handler().postDelayed(() -> showAndroidSheet(), 2000);
            super.onPostExecute(result);
        }

        private void showAndroidSheet() {
            // Uses whatever dialog bottomSheet holds when the delay ends, which is the newest one
            // if another sheet tap happened meanwhile.
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Closes the size sheet when the ad opens, in case it is still showing.
     */
    @Override
    public final void onRewardedVideoAdOpened() {
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Requests the next ad at once, so a later confirmation can show one.
     */
    @Override
    public final void onRewardedVideoAdClosed() {
        loadRewardedAd();
    }

    /**
     * Runs the download chosen by pendingAction once the reward is earned. pendingAction is not
     * reset here, so it keeps its value until another confirmation sets it.
     */
    @Override
    public final void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
        switch (pendingAction) {
            // Same steps as downloadCurrentPage, but the download starts without a confirmation
            // prompt.
            case ACTION_LATEST_DOWNLOAD:
                ItemFavorite latest = favoriteItems.get(binding.viewPager.getCurrentItem());
                downloadUrl = latest.urlImage;
                imageWidth = latest.widthImage;
                imageHeight = latest.heightImage;
                String latestName = latest.idImage + "_" + imageWidth + "x" + imageHeight;
                if (!isAlreadyDownloaded(latestName)) {
                    OnResultListenerHolder.getInstance().listener.onResult(downloadUrl, latestName);
                } else {
                    ToastUtils.showToastRes(context, R.string.file_already_download, R.drawable.bg_toast_warning);
                }
                break;
            case ACTION_ANDROID_UHD:
                if (wallpaperUhd != null && wallpaperUhd.variations.adapted.url != null) {
                    downloadUrl = wallpaperUhd.variations.adapted.url;
                    // The name is the id plus "_2160 x 3840", spaces included, so for id 42
                    // isAlreadyDownloaded looks only for 42_2160 x 3840.jpg.
                    String uhdName = wallpaperUhd.id + "_2160 x 3840";
                    imageWidth = wallpaperUhd.variations.adapted.resolution.width.toString();
                    imageHeight = wallpaperUhd.variations.adapted.resolution.height.toString();
                    if (!isAlreadyDownloaded(uhdName)) {
                        OnResultListenerHolder.getInstance().listener.onResult(downloadUrl, uhdName);
                    } else {
                        ToastUtils.showToastRes(context, R.string.file_already_download, R.drawable.bg_toast_warning);
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.errow_url, R.drawable.bg_toast_warning);
                }
                break;
            case ACTION_IOS_2:
                if (wallpaperIosSquare != null && wallpaperIosSquare.variations.adapted.url != null) {
                    downloadUrl = wallpaperIosSquare.variations.adapted.url;
                    String squareName = wallpaperIosSquare.id + "_2780 x 2780";
                    imageWidth = wallpaperIosSquare.variations.adapted.resolution.width.toString();
                    imageHeight = wallpaperIosSquare.variations.adapted.resolution.height.toString();
                    if (!isAlreadyDownloaded(squareName)) {
                        OnResultListenerHolder.getInstance().listener.onResult(downloadUrl, squareName);
                    } else {
                        ToastUtils.showToastRes(context, R.string.file_already_download, R.drawable.bg_toast_warning);
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.errow_url, R.drawable.bg_toast_warning);
                }
                break;
        }
    }

    @Override
    public final void onFail() {

    }

    /**
     * Nothing is done when an ad finishes loading; each caller checks isLoaded() at the moment it
     * needs an ad.
     */
    @Override
    public final void onRewardedVideoAdLoaded() {

    }

    @Override
    public final void onRewardedVideoStarted() {

    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public final void onRewardedVideoCompleted() {

    }

}
