/*
 * Runs MainActivity's three tabs, home images, live wallpapers and themes, with the reachability
 * probe pointed at a refused port, and checks each tab's no-internet panel, its retry button and
 * how the tabs react to Wi-Fi state broadcasts. Before each test, refuse() binds and releases a
 * free port, points Hosts.PROBE_PORT at it and makes AsyncTasks run inline. answer() points the
 * probe and the gallery back at AppRun.server()'s port and clears the server's failing paths; it
 * runs after each test and also mid-test when a test needs the server back. tab() finds each page
 * by class among the home fragment's child fragments.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.Screens.top;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.fragment.HomeImageFragment;
import com.soltara.hdwallpaper.fragment.LiveWallpaperFragment;
import com.soltara.hdwallpaper.fragment.ThemeFragment;
import com.mobile.magic.dynamic.wallpaperhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;

import server.StandInServer;

/** The offline panel of the three tabs, its retry, and Wi-Fi changes, with the server's port refused. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * The index order is the one tab(), count() and assertPanels use: 0 home, 1 live, 2 themes.
     */
    private static final Class<?>[] TABS = {HomeImageFragment.class, LiveWallpaperFragment.class, ThemeFragment.class};
    private MainActivity main;
    /**
     * A port bound and then released in refuse(), so connections to it are refused.
     */
    private int closed;

    @Before
    public void refuse() throws Exception {
        AppRun.server();
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(Hosts.PROBE_PORT, String.valueOf(closed));
        // The reachability checks run in the order the app starts them, each done before the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void answer() throws Exception {
        // Empties the map of paths the server was told to fail, so no failure carries over into
        // the next test.
        StandInServer.failing.clear();
        // AppRun.server() gives the server's port; pointing both the probe and the gallery at it
        // lets the app's next checks and fetches succeed.
        System.setProperty(Hosts.PROBE_PORT, String.valueOf(AppRun.server()));
        System.setProperty(Hosts.GALLERY, "http://127.0.0.1:" + AppRun.server());
    }

    private View tab(int i) {
        Fragment home = top(main);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Each page is matched by class; if a tab has no page yet, the AssertionError names
            // the missing class.
            if (TABS[i].isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError(TABS[i]);
    }

    private void wifi(int state) {
        // Sends the broadcast the system sends on a Wi-Fi change, then runs what is due now on the
        // main looper.
        main.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        Screens.idle(0);
    }

    private void retry(int i) {
        tab(i).findViewById(R.id.retry_action).performClick();
        // 1300 ms of main-looper time lets the retry's delayed work finish before the caller
        // asserts.
        Screens.idle(1300);
    }

    private void assertPanels(int visibility) {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i].getSimpleName(), visibility, tab(i).findViewById(R.id.content_no_internet).getVisibility());
        }
    }

    private int count(int i, int list) {
        return ((RecyclerView) tab(i).findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void withTheServerUnreachableEachRetryKeepsThePanelUntilItAnswers() throws Exception {
        // The gallery is also pointed at the refused port, so fetches fail along with the probe.
        System.setProperty(Hosts.GALLERY, "http://127.0.0.1:" + closed);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wi-Fi turning on leads to a check that fails against the refused port, so every panel
        // stays visible.
        wifi(WifiManager.WIFI_STATE_ENABLED);
        assertPanels(View.VISIBLE);
        for (int i = 0; i < TABS.length; i++) {
            // Each tab's retry checks again and fails while the port is refused, leaving all three
            // panels up.
            retry(i);
            assertPanels(View.VISIBLE);
        }
        assertEquals(0, count(1, R.id.recycle_live));

        // Calling answer() mid-test brings the server back; one retry on the live tab hides all
        // three panels and fills its list with 4 rows.
        answer();
        retry(1);
        assertPanels(View.GONE);
        assertEquals(4, count(1, R.id.recycle_live));
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.recycle_live).getVisibility());
    }

    @Test
    public void retryOnceTheServerAnswersShowsEveryTabAgain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first fill from the server: 15 home images and 5 themes.
        AppRun.waitFor("the lists", () -> count(0, R.id.recycle_home_image) == 15 && count(2, R.id.recycle_theme) == 5);
        // Wi-Fi going off shows every panel and hides the home list.
        wifi(WifiManager.WIFI_STATE_DISABLED);
        assertPanels(View.VISIBLE);
        assertEquals(View.INVISIBLE, tab(0).findViewById(R.id.recycle_home_image).getVisibility());

        answer();
        retry(0);
        assertPanels(View.GONE);
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.recycle_home_image).getVisibility());
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.recycle_live).getVisibility());
        assertEquals(View.VISIBLE, tab(2).findViewById(R.id.recycle_theme).getVisibility());
        assertEquals(View.GONE, tab(0).findViewById(R.id.load_internet).getVisibility());
        assertEquals(View.GONE, tab(2).findViewById(R.id.load_internet).getVisibility());
        // The home list keeps its 15 rows rather than having them added a second time when the
        // panel goes.
        assertEquals("no second fill", 15, count(0, R.id.recycle_home_image));
        assertEquals(4, count(1, R.id.recycle_live));
    }

    @Test
    public void aFailedFirstFetchShowsThePanelAndRetryLoadsTheTab() throws Exception {
        // The server is reachable from the start; only /wallpapers and /categories are entered as
        // failing, so just the first fetches fail.
        answer();
        StandInServer.failing.put("/wallpapers", 0);
        StandInServer.failing.put("/categories", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Failed first fetches show the home and theme panels, and home's loading view is hidden.
        AppRun.waitFor("the panels", () -> tab(0).findViewById(R.id.content_no_internet).getVisibility() == View.VISIBLE
                && tab(2).findViewById(R.id.content_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab(0).findViewById(R.id.av_loading).getVisibility());

        // With the failures cleared, one retry on home reloads both the home and theme lists.
        StandInServer.failing.clear();
        retry(0);
        AppRun.waitFor("the lists", () -> count(0, R.id.recycle_home_image) == 15 && count(2, R.id.recycle_theme) == 5);
        assertPanels(View.GONE);
    }
}
