/*
 * Runs DetailDownloadLiveWallpaperActivity over one downloaded video and also drives
 * VideoLiveWallpaperService's engine. Before each test, the video is copied into the 3DWallpaper
 * folder and entered in a media store provider registered for the test. The tests check the
 * playback loop, the chrome toggle, the details dialog, setting the live wallpaper, delete and
 * recreation; the last one uses a shadow MediaPlayer. open builds its intent extra with the app's
 * own local-video loader, so the activity gets the object the app itself would pass. tap and
 * confirm idle the main looper after each click.
 */
package com.soltara.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.text.format.Formatter;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.DetailDownloadLiveWallpaperActivity;
import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.service.VideoLiveWallpaperService;
import com.soltara.hdwallpaper.util.WallpaperPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** DetailDownloadLiveWallpaperActivity on a downloaded video, and the live wallpaper service. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one video path, shared by the setup, the wallpaper preference and the assertions.
     */
    private final File file = new File(Environment.getExternalStorageDirectory(), "3DWallpaper/105.mp4");

    /** A downloaded video, entered in the media store as the preview's download enters it. */
    @Before
    public void downloaded() throws Exception {
        // Registers the provider under the "media" authority, so inserts and queries on MediaStore
        // URIs reach it.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/live-720p.mp4"), file.toPath());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.TITLE, "105");
        row.put(MediaStore.Video.Media.SIZE, file.length());
        // DATE_ADDED is the current time, so the details dialog's date line is expected to show
        // today.
        row.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    private DetailDownloadLiveWallpaperActivity open() {
        Intent intent = new Intent(app, DetailDownloadLiveWallpaperActivity.class)
                .putExtra("videodata", PreviewLiveWallpaperActivity.loadLocalVideos(app).get(0));
        return Robolectric.buildActivity(DetailDownloadLiveWallpaperActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loopsTheFileShowsItsDetailsAndSetsItAsLiveWallpaper() {
        DetailDownloadLiveWallpaperActivity activity = open();
        VideoView videoView = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals(file.getPath(), video.getVideoURIString());
        // The prepared callback is fired by hand; after it, the progress spinner is gone.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_circular).getVisibility());
        // The video is paused and then its completion is fired; the state returns to START, so the
        // end of playback restarts the loop.
        videoView.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("restarted at the end", ShadowVideoView.START, video.getCurrentVideoState());

        // Each tap on viewClick toggles the top and bottom bars between invisible and visible.
        tap(activity, R.id.viewClick);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_content).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_content).getVisibility());
        tap(activity, R.id.viewClick);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_content).getVisibility());

        tap(activity, R.id.more_button);
        // The details are read from the dialog fragment tagged "LoadingDialogFragment".
        View details = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LoadingDialogFragment")).requireView();
        assertEquals("Path: " + file.getPath(), text(details, R.id.text_path));
        assertEquals("Name: 105", text(details, R.id.text_name));
        // The resolution comes from the video file itself, 1280x720.
        assertEquals("Resolution: 1280x720", text(details, R.id.text_resolution));
        assertEquals("Size: " + Formatter.formatFileSize(app, file.length()), text(details, R.id.text_size));
        assertEquals("Date: " + new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(details, R.id.date_text));

        tap(activity, R.id.set_wall);
        // After the confirm, the file path is stored as the live wallpaper, and the system's live
        // wallpaper chooser is started with this app's service as the component.
        confirm();
        assertEquals(file.getPath(), WallpaperPrefs.getLiveWallpaper(app));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        assertEquals(new ComponentName(app, VideoLiveWallpaperService.class),
                change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** The system makes the screen again (a rotation) while it shows the details dialog. */
    @Test
    public void detailsComeBackWhenTheScreenIsMadeAgain() throws Exception {
        DetailDownloadLiveWallpaperActivity activity = open();
        tap(activity, R.id.more_button);
        // The controller read from the shadow lets the test recreate the activity while the dialog
        // is open; the dialog fragment comes back with the same details.
        ActivityController<DetailDownloadLiveWallpaperActivity> run = Screens.field(shadowOf(activity), "controller");
        View details = ((DialogFragment) run.recreate().get().getSupportFragmentManager()
                .findFragmentByTag("LoadingDialogFragment")).requireView();
        assertEquals("Name: 105", text(details, R.id.text_name));
    }

    @Test
    public void deleteRemovesTheFileAndItsRowThenTheDetailsSayItIsGone() {
        DetailDownloadLiveWallpaperActivity activity = open();
        tap(activity, R.id.delete_btn);
        // Deleting removes both the file and its media store row, then finishes with RESULT_OK and
        // the deleted path as "videopath".
        confirm();
        assertFalse(file.exists());
        try (Cursor rows = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(file.getPath(), shadowOf(activity).getResultIntent().getStringExtra("videopath"));
        assertTrue(activity.isFinishing());

        // With the file gone, the details button shows a custom toast whose message view holds the
        // file_not_exit string.
        tap(activity, R.id.more_button);
        assertEquals(app.getString(R.string.file_not_exit),
                text(ShadowToast.getLatestToast().getView(), R.id.text_message));
    }

    @Test
    public void theEnginePlaysTheStoredVideoLoopedAndMutedWhileVisible() {
        WallpaperPrefs.setLiveWallpaper(app, file.getPath());
        // The media info gives the file a 1000 ms duration and no preparation delay, so the player
        // reaches PREPARED at once; the create listener collects each player the service makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallpaperService.class).onCreateEngine();
        SurfaceHolder holder = new SurfaceView(app).getHolder();
        engine.onSurfaceCreated(holder);
        MediaPlayer player = players.get(0);
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(DataSource.toDataSource(file.getPath()), shadow.getDataSource());
        assertTrue(player.isLooping());
        // Muted means both channel volumes are 0, so their sum is 0.
        assertEquals(0f, shadow.getLeftVolume() + shadow.getRightVolume(), 0f);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());

        // The player starts when the engine becomes visible, pauses when it is hidden and is
        // released when the surface is destroyed.
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        engine.onSurfaceDestroyed(holder);
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }
}
