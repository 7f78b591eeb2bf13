package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.Screens.field;
import static com.soltara.hdwallpaper.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bsoft.core.AdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.activity.PreviewLiveWallpaperActivity;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.soltara.hdwallpaper.fragment.PhotoViewerFragment;
import com.soltara.hdwallpaper.fragment.ThemeDetailFragment;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.mobile.magic.dynamic.wallpaperhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tabs against the stand-in server: Top trending, Live, Category and its detail. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server starts once per JVM, so every test here reuses the same server and port.
        AppRun.server();
        // The native ads the splash leaves for the lists.
        AdManager.getInstance().nativeAds.add(new UnifiedNativeAd());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void clearAds() {
        AdManager.getInstance().nativeAds.clear();
    }

    @Test
    public void topTrendingPagesRefreshesAndOpensTheViewer() throws Exception {
        RecyclerView grid = main.findViewById(R.id.recycle_home_image);
        // The first page holds 15 wallpapers, and scrolling to the end loads one more page of 17,
        // for 32 in all.
        AppRun.waitFor("the first page", () -> grid.getAdapter().getItemCount() == 15);
        Screens.scrollToEnd(grid);
        assertEquals(15 + 17, grid.getAdapter().getItemCount());

        // The list is copied before the pull because the adapter's list may be the very object the
        // pull reorders.
        List<Wallpaper> shown = new ArrayList<>(field(grid.getAdapter(), "images"));
        Screens.pull(grid);
        List<Wallpaper> reshuffled = field(grid.getAdapter(), "images");
        assertNotEquals(shown, reshuffled);
        // A refresh reshuffles the list rather than replacing it, so every item shown before is
        // still there, in a different order.
        assertTrue(reshuffled.containsAll(shown));

        Screens.tap(main, grid, 3);
        PhotoViewerFragment viewer = (PhotoViewerFragment) top(main);
        ViewPager pages = viewer.getView().findViewById(R.id.view_pager);
        // The viewer opens at the tapped index over the same 32 items. Moving to page 30, near the
        // end, makes it fetch another page, which brings the count to 40.
        assertEquals(3, pages.getCurrentItem());
        assertEquals(32, pages.getAdapter().getCount());
        pages.setCurrentItem(30, false);
        assertEquals(40, pages.getAdapter().getCount());

        main.onBackPressed();
        Screens.layout(main);
        assertTrue(top(main) instanceof HomeFragment);
        RecyclerView again = main.findViewById(R.id.recycle_home_image);
        RecyclerView live = main.findViewById(R.id.recycle_live);
        Screens.idle(1000);
        // A second after returning home, the counts are still 40 and 4, so going back did not
        // reload either list.
        assertEquals("no second fill", 40, again.getAdapter().getItemCount());
        assertEquals("no second fill", 4, live.getAdapter().getItemCount());
    }

    @Test
    public void liveRefreshesAndOpensThePreview() throws Exception {
        RecyclerView grid = main.findViewById(R.id.recycle_live);
        AppRun.waitFor("the live list", () -> grid.getAdapter().getItemCount() == 4);
        List<LiveWallpaper> shown = new ArrayList<>(field(grid.getAdapter(), "wallpapers"));
        // The pull is tried up to 20 times, because with only 4 items a reshuffle can give back
        // the same order.
        for (int i = 0; i < 20 && shown.equals(field(grid.getAdapter(), "wallpapers")); i++) {
            Screens.pull(grid);
        }
        assertNotEquals(shown, field(grid.getAdapter(), "wallpapers"));

        Screens.tap(main, grid, 2);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewLiveWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        LiveWallpaper tapped = (LiveWallpaper) preview.getSerializableExtra("image_ID");
        assertEquals(((List<LiveWallpaper>) field(grid.getAdapter(), "wallpapers")).get(2).id, tapped.id);
        assertTrue(preview.getBooleanExtra("isVisibleFavorite", false));
    }

    @Test
    public void categoryOpensItsDetailThatPagesOnceAScroll() throws Exception {
        RecyclerView grid = main.findViewById(R.id.recycle_theme);
        AppRun.waitFor("the categories", () -> grid.getAdapter().getItemCount() == 5);
        Screens.layout(main);
        ImageView cover = grid.getChildAt(0).findViewById(R.id.coverImage);
        // This waits until the first cover has a drawable, so an image load has finished before
        // the category is tapped.
        AppRun.waitFor("a cover", () -> cover.getDrawable() != null);
        List<WallpaperBatch> batches = field(grid.getAdapter(), "categories");
        int space = 0;
        // Space is found by its label, since its position depends on the order the server returns.
        while (!batches.get(space).label.equals("Space")) {
            space++;
        }
        Screens.tap(main, grid, space);

        assertTrue(top(main) instanceof ThemeDetailFragment);
        Toolbar bar = main.findViewById(R.id.tool_bar);
        assertEquals("Space", bar.getTitle().toString());
        RecyclerView detail = main.findViewById(R.id.recycle_theme);
        // The detail grid uses the same recycle_theme id, here with 3 columns and a first page of
        // 16.
        assertEquals(3, ((GridLayoutManager) detail.getLayoutManager()).getSpanCount());
        assertEquals(16, detail.getAdapter().getItemCount());
        Screens.scrollToEnd(detail);
        // One scroll to the end must add exactly one page of 15, not two loads.
        assertEquals("one page a scroll", 16 + 15, detail.getAdapter().getItemCount());

        List<Wallpaper> shown = new ArrayList<>(field(detail.getAdapter(), "images"));
        Screens.pull(detail);
        assertNotEquals(shown, field(detail.getAdapter(), "images"));

        Screens.tap(main, detail, 4);
        ((PhotoViewerFragment) top(main)).binding.viewPager.setCurrentItem(20, false);
        main.onBackPressed();
        Screens.layout(main);
        assertTrue(top(main) instanceof ThemeDetailFragment);
        RecyclerView back = main.findViewById(R.id.recycle_theme);
        // Still 31 items after the viewer closes, so nothing was fetched again, yet the grid has
        // scrolled to the page the viewer last showed.
        assertEquals("no second fill", 31, back.getAdapter().getItemCount());
        assertNotNull("the grid shows page 20", back.findViewHolderForAdapterPosition(20));

        Toolbar again = main.findViewById(R.id.tool_bar);
        // The toolbar's navigation button is its ImageButton child, and clicking it has to lead
        // back to home.
        for (int i = 0; i < again.getChildCount(); i++) {
            if (again.getChildAt(i) instanceof ImageButton) {
                again.getChildAt(i).performClick();
            }
        }
        Screens.layout(main);
        assertTrue(top(main) instanceof HomeFragment);
    }

    @Test
    public void bothBacksFromTheViewerScrollTheGridToThePage() {
        RecyclerView grid = main.findViewById(R.id.recycle_home_image);
        AppRun.waitFor("the first page", () -> grid.getAdapter().getItemCount() == 15);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        // Round 0 uses the on-screen back button and round 1 the system back. Both must scroll the
        // grid so that item 12 has a view holder.
        for (int back = 0; back < 2; back++) {
            Screens.tap(main, main.findViewById(R.id.recycle_home_image), 0);
            ((PhotoViewerFragment) top(main)).binding.viewPager.setCurrentItem(12, false);
            if (back == 0) {
                main.findViewById(R.id.back_button).performClick();
            } else {
                main.onBackPressed();
            }
            Screens.idle(1000);
            Screens.layout(main);
            RecyclerView again = main.findViewById(R.id.recycle_home_image);
            assertNotNull("the grid shows page 12", again.findViewHolderForAdapterPosition(12));
            // The grid goes back to the top so the next round starts from the same place as the
            // first.
            again.scrollToPosition(0);
        }
    }
}
