/*
 * Tests the photo viewer reached from search results, through static helpers that take the
 * activity as a parameter. startMain starts the server, grants storage permissions, registers the
 * host media store provider and builds MainActivity. openViewer drives search, tapping a result
 * and waiting for PhotoViewerFragment. sheet, tapSize and yes walk a size sheet and its confirm
 * dialog. The rest of the state is read through Robolectric shadows: the latest dialog, the latest
 * toast's text, DownloadManager requests and their titles, and drawable resource ids. The resource
 * ids tell the star's state (ic_star or ic_star_off) and whether a size button is offered
 * (back_border background). The tests check paging, bar toggling, adding and removing favorites in
 * Room, size availability per image, and downloads that are gated behind rewarded ads.
 */
package com.soltara.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.db.AppDatabase;
import com.soltara.hdwallpaper.db.ItemFavorite;
import com.soltara.hdwallpaper.fragment.PhotoViewerFragment;
import com.soltara.hdwallpaper.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The viewer (PhotoViewerFragment) opened from search results: pages, bars, star, size sheets. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Assigned fresh by start() before each test.
     */
    MainActivity main;

    /** MainActivity with storage granted and the host's media store stand-in registered. */
    static MainActivity startMain() throws Exception {
        AppRun.server();
        // The permissions are granted on the application shadow before the activity exists, so any
        // permission check the app makes finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "media" is MediaStore's authority, so content-resolver calls against the media store go
        // to host.MediaStoreProvider.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Before
    public void start() throws Exception {
        main = startMain();
    }

    @After
    public void adsLoad() {
        MobileAds.failLoads = false;
    }

    static String toast() {
        // Reads R.id.text_message from the latest toast's view, so it may only be called once a
        // toast with that layout has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    static Fragment current(MainActivity main) {
        // The current screen is whatever fragment sits in root_main.
        return main.getSupportFragmentManager().findFragmentById(R.id.root_main);
    }

    /** Searches from the home toolbar and opens result `position` in the viewer. */
    static PhotoViewerFragment openViewer(MainActivity main, String query, int position) {
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The wait needs both the fragment and its search_view, because the transaction and the
        // view inflation finish asynchronously.
        AppRun.waitFor("search", () -> current(main) instanceof SearchFragment && main.findViewById(R.id.search_view) != null);
        EditText field = main.findViewById(R.id.search_view);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView grid = main.findViewById(R.id.recycle_search);
        // getChildAt indexes the laid-out rows, so `position` matches the result's position only
        // while the grid is unscrolled. More than `position` children means that row is on screen.
        AppRun.waitFor("results", () -> grid.getChildCount() > position);
        grid.getChildAt(position).performClick();
        AppRun.waitFor("the viewer", () -> current(main) instanceof PhotoViewerFragment);
        return (PhotoViewerFragment) current(main);
    }

    /** Taps a viewer button and waits for its size sheet, shown 2 s after the sizes are asked. */
    static BottomSheetDialog sheet(MainActivity main, int button) {
        // The dialog shown before the tap is captured so that an earlier sheet, still the latest,
        // cannot end the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(button).performClick();
        AppRun.waitFor("the sheet", () -> {
            // Each poll advances the main looper by 500 ms, so the sheet's 2 s delay passes within
            // four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BottomSheetDialog;
        });
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    static boolean offered(BottomSheetDialog sheet, int button) {
        // Offered sizes are told by the drawable the button's background was created from:
        // back_border means offered.
        return shadowOf(sheet.findViewById(button).getBackground()).getCreatedFromResId() == R.drawable.back_border;
    }

    /** Taps a size button once the answers marked the given buttons offered. */
    static void tapSize(BottomSheetDialog sheet, int button, int... offered) {
        // Size answers arrive asynchronously, so every listed button must show as offered before
        // the tap. A button left out of `offered`, as in the 22 case, is tapped without waiting.
        for (int b : offered) {
            AppRun.waitFor("size answers", () -> offered(sheet, b));
        }
        sheet.findViewById(button).performClick();
        // An always-true condition makes this a single pass through AppRun.waitFor, used as the
        // "idle" step after taps.
        AppRun.waitFor("idle", () -> true);
    }

    /** The dialog's buttons draw their text in a colour other than the dialog's background. */
    static void assertReadable(AlertDialog dialog) {
        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // resolveAttribute with resolveRefs true leaves the resolved background colour in data,
        // which is compared with each button's current text colour.
        assertNotEquals(background.data, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertNotEquals(background.data, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
    }

    static void yes() {
        // Readability is asserted on the confirm dialog before its positive button is tapped.
        assertReadable((AlertDialog) ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("idle", () -> true);
    }

    /** Title of the latest DownloadManager request, or null when none was made. */
    static String requested(MainActivity main) {
        DownloadManager dm = main.getSystemService(DownloadManager.class);
        int n = shadowOf(dm).getRequestCount();
        // Requests are counted in order, so index n - 1 is the latest. Its title is the asserted
        // name, such as "14_938x1668".
        return n == 0 ? null : shadowOf(shadowOf(dm).getRequest(n - 1)).getTitle().toString();
    }

    static int star(MainActivity main) {
        // The star's state is the resource id its drawable was created from: ic_star or
        // ic_star_off.
        return shadowOf(((ImageView) main.findViewById(R.id.image_favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void viewerSwipesTogglesBarsStarsAndGoesBack() {
        // "blue" finds wallpapers 14, 22 and 29, in that order.
        PhotoViewerFragment viewer = openViewer(main, "blue", 0);
        // Page 1 is wallpaper 22 of the "blue" results; the idle step lets the page change settle
        // before the star is read.
        viewer.binding.viewPager.setCurrentItem(1);
        AppRun.waitFor("idle", () -> true);
        assertEquals(R.drawable.ic_star_off, star(main));

        // The first tap on the image hides both bars (INVISIBLE) and the second shows them again.
        viewer.binding.viewPager.findViewById(R.id.image).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.top_content).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.bottom_content).getVisibility());
        viewer.binding.viewPager.findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_content).getVisibility());

        // The test opens the database under the same name, "db-3dstatic", so it reads the rows the
        // star writes; main-thread queries are allowed so it can read them directly.
        AppDatabase db = Room.databaseBuilder(main, AppDatabase.class, "db-3dstatic").allowMainThreadQueries().build();
        main.findViewById(R.id.image_favorite).performClick();
        List<ItemFavorite> favorites = db.favoriteDao().getAll();
        assertEquals(1, favorites.size());
        assertEquals(22, favorites.get(0).idImage);
        assertEquals(R.drawable.ic_star, star(main));
        viewer.binding.viewPager.setCurrentItem(0);
        AppRun.waitFor("idle", () -> true);
        // The star follows the current page: page 0 (wallpaper 14) was never starred, so it shows
        // off.
        assertEquals(R.drawable.ic_star_off, star(main));
        viewer.binding.viewPager.setCurrentItem(1);
        AppRun.waitFor("idle", () -> true);
        main.findViewById(R.id.image_favorite).performClick();
        // A second tap on the same page deletes the row again.
        assertEquals(0, db.favoriteDao().getAll().size());
        assertEquals(R.drawable.ic_star_off, star(main));

        main.findViewById(R.id.back_button).performClick();
        AppRun.waitFor("back to the results", () -> current(main) instanceof SearchFragment);
    }

    @Test
    public void sizeSheetsOfferSizesAndDownloadDirectOnes() {
        PhotoViewerFragment viewer = openViewer(main, "blue", 0);
        // 14 is 3000 x 3000: every iOS size fits; 938 x 1668 downloads directly.
        BottomSheetDialog ios = sheet(main, R.id.ios_btn);
        // All four iOS sizes must be offered before the 938 x 1668 button (ios4) is tapped and
        // confirmed.
        tapSize(ios, R.id.button_ios4, R.id.button_ios1, R.id.button_ios2, R.id.button_ios3, R.id.button_ios4);
        yes();
        assertEquals("14_938x1668", requested(main));

        // 22 is 1080 x 1920: 2780 x 2780 is not offered, though page 14 had it.
        viewer.binding.viewPager.setCurrentItem(1);
        AppRun.waitFor("idle", () -> true);
        ios = sheet(main, R.id.ios_btn);
        // Only ios4 is waited for, then ios2 (2780 x 2780) is tapped. It is not offered for 22, so
        // a toast is shown instead of a confirm dialog.
        tapSize(ios, R.id.button_ios2, R.id.button_ios4);
        assertEquals("This size is not available for this image", toast());
        assertTrue(!offered(ios, R.id.button_ios2));

        BottomSheetDialog android = sheet(main, R.id.android_btn);
        // The download title for 22 is "22_1080x1920", without spaces, unlike the ad-gated title
        // in the next test.
        tapSize(android, R.id.button_android_3, R.id.button_android_3, R.id.button_android_4);
        yes();
        assertEquals("22_1080x1920", requested(main));
    }

    @Test
    public void adGatedSizesDownloadAfterTheRewardOrWarnWhenTheAdFails() {
        // "forest" finds wallpaper 1 (2160 x 3840); the 4K size waits for the rewarded video.
        openViewer(main, "forest", 0);
        BottomSheetDialog android = sheet(main, R.id.android_btn);
        tapSize(android, R.id.button_android_1, R.id.button_android_1);
        // failLoads is turned on only after the sheet is up. The rewarded video for this size
        // still completes and the download starts, while the next video, for origin_btn, fails.
        MobileAds.failLoads = true;
        yes();
        // The ad-gated size is titled with spaces around the x: "1_2160 x 3840".
        assertEquals("1_2160 x 3840", requested(main));

        // The next rewarded video fails to load: the original size is not downloaded.
        main.findViewById(R.id.origin_btn).performClick();
        AppRun.waitFor("the ad prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        yes();
        assertEquals("The video could not be loaded. Try again.", toast());
        // The count stays at 1, so the failed video started no second download.
        assertEquals(1, shadowOf(main.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
