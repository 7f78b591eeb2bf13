/*
 * Hosts the app's single fragment container, starting with the home screen, and reacts to what the
 * fragments ask of it. A fragment reports a wallpaper url and name through the shared listener
 * holder. The activity then queues the file with the system DownloadManager, and when the matching
 * completion broadcast arrives it renames the file, adds it to the media store, refreshes the
 * visible fragment and opens a preview. While resumed it watches Wi-Fi state and runs a background
 * socket probe to tell the current fragment whether the network is reachable. downloadId and
 * downloadFile are shared between queueing and the receiver, so only the most recent download is
 * tracked.
 */
package com.soltara.hdwallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bsoft.core.AdHelper;
import com.bsoft.core.AdUtils;
import com.bsoft.core.CoreUtils;
import com.bsoft.core.NativeAdConfig;
import com.bsoft.core.OnCloseListener;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.d.OnResultListener;
import com.soltara.hdwallpaper.d.OnResultListenerHolder;
import com.soltara.hdwallpaper.fragment.DownloadImageFragment;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.soltara.hdwallpaper.fragment.PhotoViewerFragment;
import com.soltara.hdwallpaper.fragment.PreviewFragment;
import com.soltara.hdwallpaper.fragment.SearchFragment;
import com.soltara.hdwallpaper.fragment.ThemeDetailFragment;
import com.soltara.hdwallpaper.fragment.WallpaperViewerFragment;
import com.soltara.hdwallpaper.util.MediaScanHelper;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MainActivity extends AppCompatActivity implements OnResultListener {
    /**
     * State codes passed to notifyFragmentState: disconnected means an active network exists but
     * the probe failed, and no-network means there is no active network at all.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_NO_NETWORK = 2;
    /**
     * Id of the last queued download; completion broadcasts carrying any other id are ignored.
     */
    private long downloadId;
    /**
     * Temporary target named ex+<name>.jpg; the completion handler strips the ex+ prefix when it
     * renames the file.
     */
    private File downloadFile;
    private NativeAdConfig nativeAdConfig;
    /**
     * Url and title of the pending download, used to refuse a repeat request; both are cleared
     * when a matching download completes.
     */
    private String lastUrl = "";
    private String lastTitle = "";
    /**
     * Counts Wi-Fi enabled/disabled transitions and is handed to the home fragment with each
     * network state.
     */
    int wifiChangeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Replaced without a back-stack entry, so home is the root and back on it is handled
        // separately in onBackPressed.
        replaceFragmentDontAddBackStack(new HomeFragment());
        applyImmersiveMode(this);

        // Closing this native ad finishes the activity; for non-premium users this is what ends
        // the app after back on home.
        NativeAdConfig.NativeAdBuilder builder = new NativeAdConfig.NativeAdBuilder(this, getString(R.string.admob_native_id),
                new OnCloseListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }
                });
        builder.setShowIcon(false);
        builder.setShowCta(false);
        nativeAdConfig = builder.build();
        AdHelper.loadFullAd(this, getString(R.string.admob_full_id)); // Load ad full

        // Register download receiver
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // The holder is a singleton, so the most recently created activity receives every onResult
        // call.
        OnResultListenerHolder.getInstance().listener = this;

    }

    /**
     * On API 23 and later, sets the light-status-bar flag, which draws dark status icons so they
     * stay readable on the white bar set below.
     */
    private static void applyImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Despite the name this adds rather than replaces, so the previous fragment stays underneath.
     * The entry is named by class, and the state-loss commit lets it run from the download
     * receiver after state is saved.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.root_main, fragment).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    private void replaceFragmentDontAddBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.root_main, fragment).commit();
    }

    /**
     * Clears and re-queries the on-disk wallpaper list of whichever viewer fragment is on top;
     * other fragments are left alone.
     */
    private void reloadLocalWallpapers() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.root_main);
        if (currentFragment instanceof PhotoViewerFragment) {
            if (((PhotoViewerFragment) currentFragment).localWallpapers != null) {
                ((PhotoViewerFragment) currentFragment).localWallpapers.clear();
            }
            ((PhotoViewerFragment) currentFragment).localWallpapers.addAll(
                    PhotoViewerFragment.queryLocalWallpapers(((PhotoViewerFragment) currentFragment).context));
        } else if (currentFragment instanceof WallpaperViewerFragment) {
            if (((WallpaperViewerFragment) currentFragment).localWallpapers != null) {
                ((WallpaperViewerFragment) currentFragment).localWallpapers.clear();
            }
            ((WallpaperViewerFragment) currentFragment).localWallpapers.addAll(
                    WallpaperViewerFragment.queryLocalWallpapers(((WallpaperViewerFragment) currentFragment).context));
        }
    }

    public static boolean fileExists(@NonNull String path) {
        File file = new File(path);
        return file.exists();
    }

    private void refreshDownloadFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.root_main);
        if (currentFragment instanceof DownloadImageFragment) {
            ((DownloadImageFragment) currentFragment).refresh();
        }
    }

    /**
     * Builds /3DWallpaper/ex+<filename>.jpg under external storage, for example "sky" becomes
     * ex+sky.jpg, then queues it. Unlike onResult it has no duplicate check.
     */
    private void enqueueDownload(String url, String filename) {

        downloadFile = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper",
                "ex+" + filename + ".jpg");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(filename)
                .setDescription("Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(downloadFile))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
        // Dang queue download
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what downloadReceiver compares against.
        downloadId = downloadManager.enqueue(request);
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on the fragment currently in the container.
        Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.root_main);
        if (mFragment instanceof SearchFragment) {
            AdHelper.showAd(); // Show ad full
            getSupportFragmentManager().popBackStack();
        } else if (mFragment instanceof PhotoViewerFragment) {
            // The immediate pop removes the viewer first; the viewer's listener is then told which
            // page it was showing.
            getSupportFragmentManager().popBackStackImmediate();
            ((PhotoViewerFragment) mFragment).listener.onPageChanged(
                    ((PhotoViewerFragment) mFragment).binding.viewPager.getCurrentItem());
        } else if (mFragment instanceof WallpaperViewerFragment) {
            getSupportFragmentManager().popBackStackImmediate();
            ((WallpaperViewerFragment) mFragment).listener.onPageShown(
                    ((WallpaperViewerFragment) mFragment).binding.viewPager.getCurrentItem());
        } else if (mFragment instanceof HomeFragment) {
            // Non-premium users get a full ad on back from home. Premium users leave at once.
            if (!WallpaperPrefs.isPremium(this)) {
                // The full ad is shown if the device is connected and an ad is loaded, or if
                // showNativeAd returns true. Nothing here finishes the activity for non-premium
                // users.
                if ((CoreUtils.isConnected(nativeAdConfig.activity) && AdUtils.isLoaded(nativeAdConfig.activity))
                        || nativeAdConfig.showNativeAd()) {
                    AdHelper.showAd(); // Show ad full
                }
            } else {
                finish();
            }
        } else {
            // Other fragments are popped; with an empty stack back does nothing, since super is
            // never called.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so completions are still handled while
     * the activity is paused.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the broadcast has no id extra.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == referenceId) {
                lastUrl = "";
                lastTitle = "";
                Context c = getApplicationContext();
                // A missing file is treated as a cancelled download; the pending url and title
                // were already cleared, so the same wallpaper can be requested again.
                if (!fileExists(downloadFile.getAbsolutePath())) {
                    ToastUtils.showToastRes(getApplicationContext(), R.string.download_cancel,
                            R.drawable.bg_toast_success);
                    return;
                }

                File from = new File(downloadFile.getPath());
                // Takes the last path segment, then the part after the last '+'. For example,
                // …/3DWallpaper/ex+sky.jpg gives ex+sky.jpg and then sky.jpg, while a name "a+b"
                // gives ex+a+b.jpg and then b.jpg.
                String name = from.getAbsolutePath().split("/")[from.getAbsolutePath().split("/").length - 1];
                name = name.split("\\+")[name.split("\\+").length - 1];

                String toPath = Environment.getExternalStorageDirectory() + "/3DWallpaper/" + name;
                File to = new File(toPath);
                // Moves the file within the same folder to its name without the prefix.
                from.renameTo(to);
                // Registers the renamed file with the media store so galleries can list it.
                MediaScanHelper.addToMediaStore(getContentResolver(), getApplicationContext(), toPath);

                // Notify download complete
                refreshDownloadFragment();
                // Each refresh acts only if its fragment type is the one on top.
                reloadLocalWallpapers();
                Fragment previewFragment = getSupportFragmentManager().findFragmentById(R.id.root_main);
                // Dismiss last dialogs
                if (previewFragment instanceof PreviewFragment && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    if (((PreviewFragment) previewFragment).deleteDialog != null
                            && ((PreviewFragment) previewFragment).deleteDialog.isShowing()) {
                        ((PreviewFragment) previewFragment).deleteDialog.dismiss();
                    }
                    if (((PreviewFragment) previewFragment).wallpaperDialog != null
                            && ((PreviewFragment) previewFragment).wallpaperDialog.isShowing()) {
                        ((PreviewFragment) previewFragment).wallpaperDialog.dismiss();
                    }
                    if (((PreviewFragment) previewFragment).homeScreenDialog != null
                            && ((PreviewFragment) previewFragment).homeScreenDialog.isShowing()) {
                        ((PreviewFragment) previewFragment).homeScreenDialog.dismiss();
                    }
                    if (((PreviewFragment) previewFragment).lockScreenDialog != null
                            && ((PreviewFragment) previewFragment).lockScreenDialog.isShowing()) {
                        ((PreviewFragment) previewFragment).lockScreenDialog.dismiss();
                    }
                    // Once the state is saved (the app stopped) no pop can be made; the new preview
                    // then goes on top of the old one.
                    if (!getSupportFragmentManager().isStateSaved()) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
                // Open preview
                replaceFragment(PreviewFragment.newInstanceForPath(toPath));
                // The toast uses the application context captured at the start of this handler.
                ToastUtils.showToastRes(c, R.string.download_complete, R.drawable.bg_toast_success);
            }
        }
    };

    /**
     * Only the final enabled and disabled states count as changes and trigger a check; the
     * transitional states are ignored.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiChangeCount++;
                    checkNetworkState();
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiChangeCount++;
                    checkNetworkState();
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
            }
        }
    };

    /**
     * Blocking TCP connect to the probe host with a 10-second timeout, so it must run off the main
     * thread, as NetworkCheckTask does. Any IOException, including a timeout, or running out of
     * memory yields false.
     */
    public static boolean hasInternetConnection() {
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

    /**
     * With no active network the fragment is told STATE_NO_NETWORK at once; otherwise the async
     * probe decides between connected and disconnected.
     */
    @SuppressLint("StaticFieldLeak")
    private void checkNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            new NetworkCheckTask(MainActivity.this).execute();
        } else {
            // Network not available
            notifyFragmentState(STATE_NO_NETWORK, wifiChangeCount);
        }
    }

    @Override
    public final void onResult(String url, String name) {
        // A request is taken only when both the url and the name differ from the pending ones. For
        // example, with url A and name X pending, url B with name X is refused with a warning
        // toast.
        if (!lastUrl.equals(url) && !lastTitle.equals(name)) {
            lastUrl = url;
            lastTitle = name;
            downloadFile = new File(Environment.getExternalStorageDirectory() + "/3DWallpaper",
                    "ex+" + name + ".jpg");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setDescription("Downloading")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(downloadFile))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            // Dang queue download
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);
        } else {
            ToastUtils.showToastRes(this, R.string.file_are_downloading, R.drawable.bg_toast_warning);
        }
    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The home fragment gets the state and change count; a theme detail fragment only has its
     * loading flag cleared; any other fragment ignores the call.
     */
    void notifyFragmentState(int state, int wifiChangeCount) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.root_main);
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).refreshVisiblePages(state, wifiChangeCount);
        } else if (currentFragment instanceof ThemeDetailFragment) {
            ((ThemeDetailFragment) currentFragment).loading = false;
        }
    }

    @Override
    public void onResume() {
        // The Wi-Fi state broadcast is sticky, so registering delivers the current state at once,
        // and each resume counts a change and runs a check.
        super.onResume();
        // Register wifi state
        registerReceiver(
                wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so Wi-Fi changes are not handled while paused.
        super.onPause();
        // Unregister wifi state
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onDestroy() {
        // Paired with the download receiver registration in onCreate.
        super.onDestroy();
        // Unregister download receiver
        unregisterReceiver(downloadReceiver);
    }
}
