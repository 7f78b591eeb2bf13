/*
 * Covers the downloads screen's two tabs. Image files with media store rows and one video row are
 * seeded, then the screen is opened from the toolbar menu. The test checks taps, long-press
 * selection, select all and delete on both the static and the live lists. folder and image lay out
 * files as the download receiver leaves them; select clicks a view found by its text; selected
 * reads the action mode bar's title, which holds the selection count.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.FavoritesTest.click;
import static com.soltara.hdwallpaper.FavoritesTest.grid;
import static com.soltara.hdwallpaper.ViewerTest.current;
import static com.soltara.hdwallpaper.ViewerTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.DetailDownloadLiveWallpaperActivity;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.fragment.DownloadImageFragment;
import com.soltara.hdwallpaper.fragment.DownloadLiveWallpaperFragment;
import com.soltara.hdwallpaper.fragment.DownloadPagerFragment;
import com.soltara.hdwallpaper.fragment.PreviewFragment;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.soltara.hdwallpaper.util.MediaScanHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** The downloads screen: the downloaded images and videos, their taps and the selection mode. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    static File folder() {
        // Creates the 3DWallpaper folder on external storage if it is missing, ignoring the result
        // of mkdirs, and returns it.
        File dir = new File(Environment.getExternalStorageDirectory(), "3DWallpaper");
        dir.mkdirs();
        return dir;
    }

    /** A downloaded image as the download receiver leaves it: the file and its media store row. */
    static File image(Context context, int id, String size) throws Exception {
        // The file is named id, underscore, size, then .jpg; for example, 1 and "1080x1920" give
        // 1_1080x1920.jpg. The content is fetched from the local test server at AppRun.server().
        File file = new File(folder(), id + "_" + size + ".jpg");
        try (InputStream in = new URL("http://127.0.0.1:" + AppRun.server() + "/images/" + id + "/" + size + ".png").openStream()) {
            Files.copy(in, file.toPath());
        }
        // Registers the file in the media store through the app's own helper, so the row matches
        // what the app writes.
        MediaScanHelper.addToMediaStore(context.getContentResolver(), context, file.getPath());
        return file;
    }

    static void select(MainActivity main, String action) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text matches; get(0) throws if no view matches.
        click(found.get(0));
    }

    static String selected(MainActivity main) {
        // The title holds the count of selected items, for example "1" after one long press.
        return ((ActionBarContextView) main.findViewById(androidx.appcompat.R.id.action_mode_bar)).getTitle().toString();
    }

    @Test
    public void downloadsListOpenSelectAndDelete() throws Exception {
        MainActivity main = ViewerTest.startMain();
        // Three images, so the static list should show 3 items.
        File[] images = {image(main, 1, "1080x1920"), image(main, 22, "720x1080"), image(main, 14, "1280x1280")};
        File video = new File(folder(), "101.mp4");
        Files.copy(Paths.get("stubs/server/live-720p.mp4"), video.toPath());
        ContentValues row = new ContentValues();
        row.put("_data", video.getPath());
        row.put("title", "101");
        row.put("_size", video.length());
        // date_added is given in milliseconds here; the detail intent must carry this value
        // through unchanged.
        row.put("date_added", 1700000000000L);
        main.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);

        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_download, 0);
        AppRun.waitFor("downloads", () -> current(main) instanceof DownloadPagerFragment);
        Fragment pager = current(main);

        // Live: a tap opens the downloaded video's detail; a long press starts the selection mode.
        RecyclerView live = grid(main, R.id.recycle_live_download);
        assertEquals(1, live.getAdapter().getItemCount());
        click(live.getChildAt(0));
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DetailDownloadLiveWallpaperActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(video.getPath(), ((CachedWallpaper) detail.intent.getSerializableExtra("videodata")).title);
        assertEquals("a date already in ms stays", 1700000000000L, ((CachedWallpaper) detail.intent.getSerializableExtra("videodata")).startTime);
        // The serialVersionUID is pinned, so CachedWallpaper copies serialized earlier can still
        // be read.
        assertEquals("the stream id of saved copies", 1797860026700764929L, ObjectStreamClass.lookup(CachedWallpaper.class).getSerialVersionUID());
        live.getChildAt(0).performLongClick();
        AppRun.waitFor("idle", () -> true);
        // The first child fragment of the pager is the live tab, whose inActionMode flag is
        // checked.
        DownloadLiveWallpaperFragment lives = (DownloadLiveWallpaperFragment) pager.getChildFragmentManager().getFragments().get(0);
        assertTrue(lives.inActionMode);
        assertEquals("1", selected(main));

        // Static: switching tabs closes the live selection.
        ((TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(1).select();
        AppRun.waitFor("idle", () -> true);
        assertFalse(lives.inActionMode);
        RecyclerView statics = grid(main, R.id.recycle_download);
        assertEquals(3, statics.getAdapter().getItemCount());
        click(statics.getChildAt(0));
        AppRun.waitFor("the preview", () -> current(main) instanceof PreviewFragment);
        click(main.findViewById(R.id.back_button));
        AppRun.waitFor("downloads", () -> current(main) instanceof DownloadPagerFragment);

        RecyclerView grid = grid(main, R.id.recycle_download);
        // A long press selects the first item (count 1), a tap adds the second (2), and "Select
        // all" makes 3.
        grid.getChildAt(0).performLongClick();
        AppRun.waitFor("idle", () -> true);
        assertEquals("1", selected(main));
        click(grid.getChildAt(1));
        assertEquals("2", selected(main));
        select(main, "Select all");
        assertEquals("3", selected(main));
        select(main, "Delete");
        yes();
        // Waits until the list is empty, then checks that the files and their media store rows are
        // gone and that the empty-list title is shown.
        AppRun.waitFor("the emptied list", () -> grid.getAdapter().getItemCount() == 0);
        for (File image : images) {
            assertFalse(image.exists());
        }
        try (Cursor rows = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_tittle).getVisibility());

        // Live delete: the background reload only queries; the shown list changes on the main thread.
        ((TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(0).select();
        RecyclerView lived = grid(main, R.id.recycle_live_download);
        lived.getChildAt(0).performLongClick();
        AppRun.waitFor("idle", () -> true);
        // The executor runs each background task and records the shown item count right after it,
        // before any main-thread work posted by the task runs. A recorded 1 means the reload did
        // not change the shown list off the main thread; the count only drops to 0 afterwards.
        int[] shownAfterQuery = {-1};
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            task.run();
            shownAfterQuery[0] = lived.getAdapter().getItemCount();
        });
        select(main, "Delete");
        yes();
        assertEquals(1, shownAfterQuery[0]);
        assertEquals(0, lived.getAdapter().getItemCount());
        assertFalse(video.exists());
    }
}
