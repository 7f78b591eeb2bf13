/*
 * Drives PreviewLiveWallpaperActivity under Robolectric against the local server that
 * AppRun.server() runs before each test, with host.MediaStoreProvider registered under the "media"
 * authority so the rows a download inserts can be queried back. The open helper builds the
 * activity from an intent carrying a LiveWallpaper with only its id set. The other helpers click
 * views, answer the latest AlertDialog, read the latest custom toast's text, count media-store
 * video rows for a path, and read which drawable the star shows. The tests cover looped playback
 * and bar toggling, favorites through the permission request and the Room database, removal from
 * the favorites list, the 720p download, and network and download failures.
 */
package com.soltara.hdwallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.DetailDownloadLiveWallpaperActivity;
import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.db.AppItemLiveDatabase;
import com.soltara.hdwallpaper.db.ImageLiveDao;
import com.soltara.hdwallpaper.fragment.FavoriteLiveFragment;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.soltara.hdwallpaper.util.WallpaperPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** PreviewLiveWallpaperActivity: the 480p preview, live favorites, and the 720p download. */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewTest {
    /**
     * Robolectric's application for the running test, used by every helper and test for intents,
     * strings, the content resolver and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        AppRun.server();
        // Gives MediaStore URIs a provider to reach, both for the rows() queries and for the
        // inserts the download makes.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    /**
     * Builds the activity through create, start and resume with setup(), sending a LiveWallpaper
     * whose id is its only field as the "image_ID" extra; fromLiveTab adds isVisibleFavorite=true,
     * while the favorites test uses the intent the list itself sends.
     */
    private PreviewLiveWallpaperActivity open(String id, boolean fromLiveTab) {
        LiveWallpaper wallpaper = new LiveWallpaper();
        wallpaper.id = id;
        Intent intent = new Intent(app, PreviewLiveWallpaperActivity.class).putExtra("image_ID", wallpaper);
        if (fromLiveTab) {
            intent.putExtra("isVisibleFavorite", true);
        }
        return Robolectric.buildActivity(PreviewLiveWallpaperActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the confirm dialog, then answers yes. */
    private static void confirm() {
        // The dialog can appear after the click returns, so the helper waits until the latest
        // dialog is a showing AlertDialog before pressing yes; otherwise the click could land on
        // an earlier dialog or on none.
        AppRun.waitFor("the confirm dialog",
                () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted on the main looper, so the confirmed action is
        // under way before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest ToastUtils toast. */
    private static String toast() {
        // ToastUtils shows a custom view, so the text is read from its text_message TextView; if
        // no toast has been shown yet, this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** The media store's video rows for a path. */
    private int rows(File file) {
        // Matches video rows whose DATA column equals the file's path exactly; try-with-resources
        // closes the cursor.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + " = ?", new String[]{file.getPath()}, null)) {
            return rows.getCount();
        }
    }

    private static int star(Activity activity) {
        // Robolectric records which resource a drawable was created from, so the result can be
        // compared with R.drawable.ic_star or ic_star_off.
        return shadowOf(((ImageView) activity.findViewById(R.id.favorite_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void streamsThe480pVideoLoopedTogglesTheBarsAndGoesBack() {
        PreviewLiveWallpaperActivity activity = open("101", true);
        VideoView videoView = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        // The stream URL is built from Hosts.media() and the id: id 101 gives
        // /livewallpapers/videos/480p/101.mp4 under the media host.
        assertEquals(Hosts.media() + "/livewallpapers/videos/480p/101.mp4", video.getVideoURIString());
        // The test fires the prepared listener itself; in it the activity starts playback and
        // hides progress_circular.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_circular).getVisibility());
        // Pausing first makes the next check meaningful: only the completion listener can move the
        // state back to START, which is the loop.
        videoView.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("restarted at the end", ShadowVideoView.START, video.getCurrentVideoState());

        // viewClick switches the top bar and the set-wallpaper button between INVISIBLE and
        // VISIBLE, so two clicks return to the start.
        tap(activity, R.id.viewClick);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_content).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.set_wallpaper).getVisibility());
        tap(activity, R.id.viewClick);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_wallpaper).getVisibility());

        tap(activity, R.id.back_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void starAsksForStorageThenAddsAndRemovesTheFavorite() {
        PreviewLiveWallpaperActivity activity = open("102", true);
        tap(activity, R.id.favorite_btn);
        // The first click has no storage permission yet, so the activity asks for it; the test
        // answers with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(292, request.requestCode);
        // Granting first and then replaying the result with 0, PERMISSION_GRANTED, for both
        // permissions acts as the user accepting, after which the favorite is added.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(292, request.requestedPermissions, new int[]{0, 0});

        // Opens the database by the same name, db-4kanime-live, with main-thread queries allowed
        // so the test can read the DAO directly.
        ImageLiveDao dao = Room.databaseBuilder(app, AppItemLiveDatabase.class, "db-4kanime-live")
                .allowMainThreadQueries().build().imageLiveDao();
        // One accepted request records the favorite in three places: the filled star, the id's
        // flag in WallpaperPrefs and a DAO row.
        assertEquals(R.drawable.ic_star, star(activity));
        assertTrue(WallpaperPrefs.getFlagValue(app, "102"));
        assertEquals("102", dao.getAll().get(0).id);

        // With the permission now held, the second click removes the favorite from all three
        // places without another request.
        tap(activity, R.id.favorite_btn);
        assertEquals(R.drawable.ic_star_off, star(activity));
        assertFalse(WallpaperPrefs.getFlagValue(app, "102"));
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void fromTheFavoritesTheStarConfirmsAndTheListDropsIt() {
        // Granted up front so the star acts without a permission request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        LiveWallpaper wallpaper = new LiveWallpaper();
        wallpaper.id = "103";
        ImageLiveDao dao = Room.databaseBuilder(app, AppItemLiveDatabase.class, "db-4kanime-live")
                .allowMainThreadQueries().build().imageLiveDao();
        // The favorite is seeded both in the database and in WallpaperPrefs, the state the add
        // path in the previous test leaves.
        dao.insertAll(wallpaper);
        WallpaperPrefs.putFlag(app, "103", true);
        // A bare FragmentActivity hosts the list so the preview it starts for a result can be read
        // and its result handed back.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FavoriteLiveFragment list = new FavoriteLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Selecting an item starts the preview for a result; building the activity from that
        // intent keeps the extras the list sends.
        list.onItemSelected(wallpaper);
        Intent toPreview = shadowOf(host).getNextStartedActivityForResult().intent;

        PreviewLiveWallpaperActivity activity =
                Robolectric.buildActivity(PreviewLiveWallpaperActivity.class, toPreview).setup().get();
        // Opened from the favorites list, the star asks for confirmation; yes removes the favorite
        // and finishes with the id in id_Image.
        tap(activity, R.id.favorite_btn);
        confirm();
        assertTrue(activity.isFinishing());
        assertEquals("103", shadowOf(activity).getResultIntent().getStringExtra("id_Image"));
        // Hands the preview's result code and intent back to the host as a return from the screen
        // would, so the list drops id 103 and ends empty.
        shadowOf(host).receiveResult(toPreview, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycle_live)).getAdapter().getItemCount());
        assertTrue(dao.getAll().isEmpty());
        assertFalse(WallpaperPrefs.getFlagValue(app, "103"));
    }

    @Test
    public void downloadsThe720pVideoWithProgressThenOpensItsDetail() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        PreviewLiveWallpaperActivity activity = open("104", true);
        // The download is confirmed before it starts.
        tap(activity, R.id.set_wallpaper);
        confirm();
        // The detail screen is started only once the download ends, so its start request marks the
        // end of the transfer.
        AppRun.waitFor("the detail screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // By then the progress dialog stands at 100 and is dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        assertFalse(progress.isShowing());

        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailDownloadLiveWallpaperActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The file is saved in 3DWallpaper under external storage and named by id: 104 gives
        // 3DWallpaper/104.mp4.
        File file = new File(Environment.getExternalStorageDirectory(), "3DWallpaper/104.mp4");
        // The CachedWallpaper sent on carries the file's path in title and its byte length in
        // lastAccess.
        CachedWallpaper video = (CachedWallpaper) detail.intent.getSerializableExtra("videodata");
        assertEquals(file.getPath(), video.title);
        assertEquals(file.length(), video.lastAccess);
        // The saved bytes must equal the served 720p file, so a partial or different body fails.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/live-720p.mp4")), Files.readAllBytes(file.toPath()));
        // Exactly one media-store video row points at the file, so it is recorded once.
        assertEquals(1, rows(file));

        // Asked again: already downloaded, its detail opens again.
        tap(activity, R.id.set_wallpaper);
        // The repeated request is still confirmed first; the file is then found present,
        // file_already_download shows and the same path opens again.
        confirm();
        assertEquals(app.getString(R.string.file_already_download), toast());
        assertEquals(file.getPath(), ((CachedWallpaper) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("videodata")).title);
    }

    @Test
    public void noNetworkOrAFailedProbeAsksForAConnection() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        PreviewLiveWallpaperActivity activity = open("101", true);
        // Keeps the current probe port so the finally block can put it back for the rest of the
        // test class.
        String port = System.getProperty(Hosts.PROBE_PORT);
        // Port 0 picks a free port, and closing the socket at once leaves it refusing connections,
        // so the reachability probe fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(Hosts.PROBE_PORT, String.valueOf(closed.getLocalPort()));
        }
        try {
            tap(activity, R.id.set_wallpaper);
            // The probe answers after the click returns, so the test waits for its toast.
            AppRun.waitFor("the probe's answer", () -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.need_wifi), toast());
        } finally {
            System.setProperty(Hosts.PROBE_PORT, port);
        }

        // Clears the first toast so the next assertion sees only the second attempt's.
        ShadowToast.reset();
        // With no active network, the toast is asserted right after the click, with no wait.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(activity, R.id.set_wallpaper);
        assertEquals(app.getString(R.string.need_wifi), toast());
    }

    @Test
    public void aFailedDownloadIsNotEnteredAsDownloaded() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Id 999 makes the download fail, ending with the no_internet toast.
        PreviewLiveWallpaperActivity activity = open("999", true);
        // A second attempt shows that the failure left no record that would make it report the
        // file as already downloaded.
        for (int attempt = 1; attempt <= 2; attempt++) {
            tap(activity, R.id.set_wallpaper);
            confirm();
            // Copied into an effectively final local for the lambda; waiting until the total toast
            // count equals the attempt number tells each attempt's end apart.
            int toasts = attempt;
            AppRun.waitFor("the download's end", () -> ShadowToast.shownToastCount() == toasts);
            assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        }
        // After both failures, no detail screen was started, no file remains and no media row
        // points at it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        File file = new File(Environment.getExternalStorageDirectory(), "3DWallpaper/999.mp4");
        assertFalse(file.exists());
        assertEquals(0, rows(file));
    }
}
