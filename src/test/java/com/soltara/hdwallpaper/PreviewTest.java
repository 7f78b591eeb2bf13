/*
 * Checks PreviewFragment on a downloaded image inside MainActivity: setting the home, lock or both
 * wallpapers, the details dialog, open with, and delete, plus a recreated activity and a preview
 * opened by file path. The static helpers are also used by other tests. wallpaper() confirms the
 * pending dialog and waits until ShadowWallpaperManager holds a new bitmap for the flag and the
 * success toast shows. details() and detail() read the ImageDetailsDialog fragment's text views,
 * and openPreview() goes from the toolbar's download action to the second downloads tab and its
 * first image. Images come through DownloadsTest, and ViewerTest and FavoritesTest supply the
 * start, click, toast and dialog helpers.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.FavoritesTest.click;
import static com.soltara.hdwallpaper.FavoritesTest.grid;
import static com.soltara.hdwallpaper.ViewerTest.current;
import static com.soltara.hdwallpaper.ViewerTest.toast;
import static com.soltara.hdwallpaper.ViewerTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.fragment.DownloadPagerFragment;
import com.soltara.hdwallpaper.fragment.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

/** PreviewFragment on a downloaded image: set it as wallpaper, its details, open with, delete. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    static Bitmap wallpaper(MainActivity main, int which, Bitmap before) {
        // Answers the confirm dialog that the clicked button opened.
        yes();
        ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(main));
        // Passing the earlier bitmap as before makes the wait require a different object, so a
        // second set of the same flag is seen even though the old bitmap is non-null; null accepts
        // any bitmap.
        AppRun.waitFor("the wallpaper", () -> manager.getBitmap(which) != null && manager.getBitmap(which) != before);
        AppRun.waitFor("the toast", () -> "Wallpaper set".equals(toast()));
        return manager.getBitmap(which);
    }

    static Dialog details(MainActivity main) {
        // The dialog is found through its DialogFragment's tag, so it can also be read on a
        // recreated activity.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ImageDetailsDialog")).getDialog();
    }

    static String detail(MainActivity main, int id) {
        return ((TextView) details(main).findViewById(id)).getText().toString();
    }

    /** From home, opens the downloads screen's static tab and the preview of its first image. */
    static void openPreview(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_download, 0);
        // The downloads screen shows after the menu action returns, so the test waits for the
        // pager before picking the tab.
        AppRun.waitFor("downloads", () -> current(main) instanceof DownloadPagerFragment);
        ((TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(1).select();
        // After selecting tab 1, the test clicks the first child of the download grid to open its
        // preview.
        click(grid(main, R.id.recycle_download).getChildAt(0));
        AppRun.waitFor("the preview", () -> current(main) instanceof PreviewFragment);
    }

    @Test
    public void previewSetsWallpapersShowsDetailsOpensWithAndDeletes() throws Exception {
        MainActivity main = ViewerTest.startMain();
        // Downloads image 1 at 1080x1920; the returned file's path is checked later in the details
        // and after the delete.
        File file = DownloadsTest.image(main, 1, "1080x1920");
        openPreview(main);

        click(main.findViewById(R.id.home_screen));
        // home_screen sets only FLAG_SYSTEM, so the lock bitmap is still null.
        Bitmap home = wallpaper(main, WallpaperManager.FLAG_SYSTEM, null);
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_LOCK));
        click(main.findViewById(R.id.lock_screen));
        wallpaper(main, WallpaperManager.FLAG_LOCK, null);
        // lock_home_screen_button sets the home screen again, so the test passes the earlier home
        // bitmap and requires a new one.
        click(main.findViewById(R.id.lock_home_screen_button));
        assertNotSame(home, wallpaper(main, WallpaperManager.FLAG_SYSTEM, home));

        click(main.findViewById(R.id.more_button));
        // Image 1 at 1080x1920 gives the name 1_1080x1920.jpg and resolution 1080 x 1920.
        assertEquals("Resolution: 1080 x 1920", detail(main, R.id.text_resolution));
        assertEquals("Path: " + file.getPath(), detail(main, R.id.text_path));
        assertEquals("Name: 1_1080x1920.jpg", detail(main, R.id.text_name));
        // Size and date depend on the file and the clock, so only their labels are checked.
        assertTrue(detail(main, R.id.text_size).startsWith("Size: "));
        assertTrue(detail(main, R.id.date_text).startsWith("Date: "));
        click(details(main).findViewById(R.id.close_btn));

        click(main.findViewById(R.id.open_with_btn));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.mobile.magic.dynamic.wallpaperhd.provider", open.getData().getAuthority());
        assertEquals("image/*", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Delete is confirmed, then the screen returns to downloads with the file removed.
        click(main.findViewById(R.id.delete_btn));
        yes();
        AppRun.waitFor("downloads", () -> current(main) instanceof DownloadPagerFragment);
        assertFalse(file.exists());
        // Image 1 was the only one, so no image row may remain in the media store at all.
        try (Cursor rows = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        RecyclerView list = main.findViewById(R.id.recycle_download);
        // The list refreshes after returning, so the test waits until it is empty.
        AppRun.waitFor("the refreshed list", () -> list.getAdapter().getItemCount() == 0);
    }

    /** The system makes the screen again (a rotation) while the preview shows its details. */
    @Test
    public void previewAndDetailsComeBackWhenTheScreenIsMadeAgain() throws Exception {
        MainActivity main = ViewerTest.startMain();
        DownloadsTest.image(main, 1, "1080x1920");
        openPreview(main);
        click(main.findViewById(R.id.more_button));

        // Reads Robolectric's activity controller from the shadow by reflection so the activity
        // can be recreated as on a rotation.
        ActivityController<MainActivity> run = Screens.field(shadowOf(main), "controller");
        MainActivity again = run.recreate().get();
        // A condition that holds at once still runs waitFor, letting the recreated screen's
        // pending work run before the reads.
        AppRun.waitFor("idle", () -> true);
        // The details dialog comes back on the new instance with the same text.
        assertEquals("Name: 1_1080x1920.jpg", detail(again, R.id.text_name));
        click(details(again).findViewById(R.id.close_btn));
        // Closing removes the dialog fragment, so it is not restored again.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("ImageDetailsDialog"));
    }

    @Test
    public void previewByPathWorksWithoutAMediaRowAndWarnsWhenTheFileIsGone() throws Exception {
        MainActivity main = ViewerTest.startMain();
        File file = new File(DownloadsTest.folder(), "file.jpg");
        // Copies a 720x1080 image from the server into the downloads folder under a plain name, so
        // the file exists without a media-store row.
        java.nio.file.Files.copy(new java.net.URL("http://127.0.0.1:" + AppRun.server() + "/images/22/720x1080.png").openStream(), file.toPath());
        // newInstanceForPath opens the preview from a path alone, added on root_main with a
        // back-stack entry.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.root_main, PreviewFragment.newInstanceForPath(file.getPath())).addToBackStack(null).commit();
        AppRun.waitFor("the preview", () -> current(main) instanceof PreviewFragment);

        click(main.findViewById(R.id.more_button));
        assertEquals("Name: file.jpg", detail(main, R.id.text_name));
        click(details(main).findViewById(R.id.close_btn));
        click(main.findViewById(R.id.home_screen));
        assertNotNull(wallpaper(main, WallpaperManager.FLAG_SYSTEM, null));

        // Once the file is deleted, set wallpaper and open with both stop at the same toast, and
        // nothing is started.
        assertTrue(file.delete());
        click(main.findViewById(R.id.lock_screen));
        assertEquals("The file no longer exists", toast());
        click(main.findViewById(R.id.open_with_btn));
        assertEquals("The file no longer exists", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Made again by the system, the preview by path reads its path back.
        ((ActivityController<?>) Screens.field(shadowOf(main), "controller")).recreate();
    }
}
