/*
 * Seeds the two Room databases the favorites screen reads, opens that screen from the toolbar and
 * works through static and live favorites. Static items go to the viewer, its chrome toggle, a
 * download and unstarring; the live item goes to the preview intent and unstarring. A second test
 * denies storage permission, then checks that the settings dialog is offered and readable. click
 * performs a click and then lets pending work settle; grid waits until a RecyclerView has laid out
 * a child. Both, like favorite, are shared with other tests.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.ViewerTest.current;
import static com.soltara.hdwallpaper.ViewerTest.requested;
import static com.soltara.hdwallpaper.ViewerTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.mobile.magic.dynamic.wallpaperhd.R;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.db.AppDatabase;
import com.soltara.hdwallpaper.db.AppItemLiveDatabase;
import com.soltara.hdwallpaper.db.FavoriteDao;
import com.soltara.hdwallpaper.db.ImageLiveDao;
import com.soltara.hdwallpaper.db.ItemFavorite;
import com.soltara.hdwallpaper.fragment.FavoriteFragment;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.soltara.hdwallpaper.fragment.WallpaperViewerFragment;
import com.soltara.hdwallpaper.model.LiveWallpaper;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The favorites screen: static favorites open WallpaperViewerFragment, live ones the live preview. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    static ItemFavorite favorite(int id, int width, int height) throws Exception {
        String images = "http://127.0.0.1:" + AppRun.server() + "/images/" + id + "/";
        // Builds a favorite from the test server's image folder: the full image at width x height,
        // a 360x640 thumbnail, and the width and height as strings. For example, favorite(1, 2160,
        // 3840) points at /images/1/2160x3840.png.
        return new ItemFavorite(id, images + width + "x" + height + ".png", images + "360x640.png", "" + width, "" + height);
    }

    static void click(View view) {
        view.performClick();
        AppRun.waitFor("idle", () -> true);
    }

    static RecyclerView grid(MainActivity main, int id) {
        RecyclerView grid = main.findViewById(id);
        AppRun.waitFor("the grid", () -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void favoritesListOpenAndRemoveStaticAndLiveFavorites() throws Exception {
        MainActivity main = ViewerTest.startMain();
        // The database is opened by name so the rows inserted here land in that file; main-thread
        // queries are allowed because the test calls the DAO directly from the main thread.
        FavoriteDao images = Room.databaseBuilder(main, AppDatabase.class, "db-3dstatic").allowMainThreadQueries().build().favoriteDao();
        images.insert(favorite(1, 2160, 3840), favorite(22, 1080, 1920), favorite(14, 3000, 3000));
        ImageLiveDao lives = Room.databaseBuilder(main, AppItemLiveDatabase.class, "db-4kanime-live").allowMainThreadQueries().build().imageLiveDao();
        LiveWallpaper live = new LiveWallpaper();
        live.id = "101";
        lives.insertAll(live);

        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        AppRun.waitFor("favorites", () -> current(main) instanceof FavoriteFragment);

        // Static: the viewer over the favorites, with its sheets, its downloads and removal.
        RecyclerView statics = grid(main, R.id.recycle_favorite);
        assertEquals(3, statics.getAdapter().getItemCount());
        // Tapping the second grid item opens the viewer on page 1, with the star shown filled.
        click(statics.getChildAt(1));
        AppRun.waitFor("the viewer", () -> current(main) instanceof WallpaperViewerFragment);
        WallpaperViewerFragment viewer = (WallpaperViewerFragment) current(main);
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_star, ViewerTest.star(main));
        // A tap on the image hides the top bar; the second tap brings it back.
        click(viewer.binding.viewPager.findViewById(R.id.image));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.top_content).getVisibility());
        click(viewer.binding.viewPager.findViewById(R.id.image));
        ViewerTest.tapSize(ViewerTest.sheet(main, R.id.android_btn), R.id.button_android_3, R.id.button_android_3);
        yes();
        // Page 1 holds image 14, so the third size button requests 14_1080x1920.
        assertEquals("14_1080x1920", requested(main));
        // Unstarring page 2 after the confirm returns to the favorites list, leaving two of the
        // three.
        viewer.binding.viewPager.setCurrentItem(2);
        click(main.findViewById(R.id.image_favorite));
        yes();
        AppRun.waitFor("back to favorites", () -> current(main) instanceof FavoriteFragment);
        assertEquals(2, images.getAll().size());

        statics = grid(main, R.id.recycle_favorite);
        // Unstarring the first grid item leaves one favorite, and it is image 14.
        click(statics.getChildAt(0).findViewById(R.id.ic_favorite));
        yes();
        assertEquals(1, images.getAll().size());
        assertEquals(14, images.getAll().get(0).idImage);

        // Live: a tap opens the live preview for a result; the star removes after a confirm.
        RecyclerView lived = grid(main, R.id.recycle_live);
        assertEquals(1, lived.getAdapter().getItemCount());
        click(lived.getChildAt(0));
        // The live item starts the preview for a result, carrying the LiveWallpaper with id "101"
        // as its "image_ID" extra.
        ShadowActivity.IntentForResult preview = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PreviewLiveWallpaperActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals("101", ((LiveWallpaper) preview.intent.getSerializableExtra("image_ID")).id);
        click(lived.getChildAt(0).findViewById(R.id.ic_favorite));
        yes();
        assertEquals(0, lives.getAll().size());
        assertEquals(0, lived.getAdapter().getItemCount());
    }

    @Test
    public void permanentDenialOffersTheSettings() throws Exception {
        MainActivity main = ViewerTest.startMain();
        // Both storage permissions are denied and the request is answered with two denials. The
        // app stays on home and starts the permission library's settings holder activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.waitFor("idle", () -> true);
        assertTrue(current(main) instanceof HomeFragment);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        // Declared in the manifest, with the library's theme: the settings dialog's buttons are readable.
        main.getPackageManager().getActivityInfo(settings.getComponent(), 0);
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings).setup();
        ViewerTest.assertReadable((AlertDialog) ShadowDialog.getLatestDialog());
    }
}
