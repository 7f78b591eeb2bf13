/*
 * Drives the viewer's download sheet in MainActivity, then plays the host's side of the
 * DownloadManager request. It checks the saved file, its media store row, the toasts and which
 * fragment ends up showing. download taps a size button and confirms the dialog. host must come
 * after at least one enqueued request, because it acts on the most recent one. The other helpers,
 * which open the app and viewer and read toasts and the requested name, come from ViewerTest.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.ViewerTest.current;
import static com.soltara.hdwallpaper.ViewerTest.requested;
import static com.soltara.hdwallpaper.ViewerTest.sheet;
import static com.soltara.hdwallpaper.ViewerTest.tapSize;
import static com.soltara.hdwallpaper.ViewerTest.toast;
import static com.soltara.hdwallpaper.ViewerTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.soltara.hdwallpaper.fragment.PhotoViewerFragment;
import com.soltara.hdwallpaper.fragment.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Downloads from the viewer through MainActivity and the host's DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The host's part of the latest request, which Robolectric's DownloadManager leaves undone:
     * fetch its URI to its destination (unless the user cancelled) and broadcast the completion.
     */
    static void host(MainActivity main, boolean fetch) throws Exception {
        DownloadManager dm = main.getSystemService(DownloadManager.class);
        // The latest request's id is taken as the request count minus one, so with one request
        // enqueued it is 0.
        long id = shadowOf(dm).getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        if (fetch) {
            File to = new File(request.getDestination().getPath());
            // The destination folder is created first, since the copy needs its parent directory
            // to exist.
            to.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                // Files.copy without REPLACE_EXISTING throws if the destination already exists, so
                // each destination can be fetched only once per test.
                Files.copy(in, to.toPath());
            }
        }
        // The completion is broadcast whether or not the file was fetched; with no file at the
        // destination, the app is expected to report a cancelled download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // A condition that holds at once, used throughout these tests to let pending work run
        // before the next assertion.
        AppRun.waitFor("idle", () -> true);
    }

    static void download(MainActivity main, int sheet, int button) {
        tapSize(sheet(main, sheet), button, button);
        yes();
    }

    @Test
    public void completedDownloadIsRenamedIndexedAndPreviewed() throws Exception {
        MainActivity main = ViewerTest.startMain();
        ViewerTest.openViewer(main, "forest", 0);
        // For image 1, the third Android size button requests the name "1_1080x1920", which is the
        // image id, an underscore and the size.
        download(main, R.id.android_btn, R.id.button_android_3);
        assertEquals("1_1080x1920", requested(main));
        // A second tap on the same size while the first is pending only shows a toast, so the
        // request count stays at 1.
        download(main, R.id.android_btn, R.id.button_android_3);
        assertEquals("This file is already downloading", toast());
        assertEquals(1, shadowOf(main.getSystemService(DownloadManager.class)).getRequestCount());

        host(main, true);
        File dir = new File(Environment.getExternalStorageDirectory(), "3DWallpaper");
        assertTrue(new File(dir, "1_1080x1920.jpg").exists());
        // Only the final name exists in the folder; no copy is left under the "ex+" prefixed name.
        assertFalse(new File(dir, "ex+1_1080x1920.jpg").exists());
        try (Cursor row = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "date_added"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(new File(dir, "1_1080x1920.jpg").getPath(), row.getString(0));
            // date_added is compared in seconds, with 60 seconds of slack; for example,
            // 1700000000123 ms becomes 1700000000.
            assertEquals("date_added in seconds", System.currentTimeMillis() / 1000, row.getLong(1), 60);
        }
        AppRun.waitFor("the preview", () -> current(main) instanceof PreviewFragment);
        assertEquals("Download complete", toast());

        main.findViewById(R.id.back_button).performClick();
        AppRun.waitFor("the viewer", () -> current(main) instanceof PhotoViewerFragment);
        // The same size again, after the file exists, is refused as already downloaded.
        download(main, R.id.android_btn, R.id.button_android_3);
        assertEquals("This file is already downloaded", toast());

        download(main, R.id.android_btn, R.id.button_android_4);
        assertEquals("1_720x1080", requested(main));
        // The 720x1080 request completes with no file fetched, so the app reports it as cancelled
        // and the viewer stays on screen.
        host(main, false);
        assertEquals("Download cancelled", toast());
        assertTrue(current(main) instanceof PhotoViewerFragment);
    }

    @Test
    public void aDownloadEndingWhileTheAppIsStoppedOverAPreviewIsPreviewed() throws Exception {
        MainActivity main = ViewerTest.startMain();
        // The ActivityController is read from the shadow's "controller" field, so this same
        // activity can be stopped and restarted.
        ActivityController<MainActivity> app = Screens.field(shadowOf(main), "controller");
        DownloadsTest.image(main, 14, "1280x1280");
        ViewerTest.openViewer(main, "forest", 0);
        download(main, R.id.android_btn, R.id.button_android_3);
        // Two backs leave the viewer and return to home.
        main.onBackPressed();
        main.onBackPressed();
        AppRun.waitFor("home", () -> current(main) instanceof HomeFragment);
        PreviewTest.openPreview(main);
        // The preview open before the stop is kept, so the test can show that a different preview
        // replaces it.
        Fragment before = current(main);

        // The completion arrives while the activity is stopped: the file is saved and the toast
        // shows at once, but the new preview appears only after the resume.
        app.pause().stop();
        host(main, true);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "3DWallpaper/1_1080x1920.jpg").exists());
        assertEquals("Download complete", toast());
        app.start().resume();
        AppRun.waitFor("the new preview", () -> current(main) instanceof PreviewFragment && current(main) != before);
    }
}
