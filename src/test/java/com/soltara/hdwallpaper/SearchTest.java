/*
 * Drives MainActivity under Robolectric through the search screen. Each test opens search from the
 * toolbar menu, types into the search field and fires the keyboard's search action, then checks
 * the results grid, progress circle, "no image" text, soft keyboard, and what the back key or back
 * button leads to. @Before starts AppRun's server for every test. @After resets
 * MobileAds.failLoads and StandInServer.failing because both are static and would otherwise carry
 * a failure into later tests. Tests that need a failing server or failing ads set those statics
 * before the activity is built, so its first requests already see them.
 */
package com.soltara.hdwallpaper;

import static com.soltara.hdwallpaper.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bsoft.core.AdUtils;
import com.google.android.gms.ads.MobileAds;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.soltara.hdwallpaper.fragment.SearchFragment;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.mobile.magic.dynamic.wallpaperhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

import server.StandInServer;

/** Search from the home menu, and the back key on search and home. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Rebuilt in every test, by openSearch or directly, so no state passes between tests through
     * the activity.
     */
    private MainActivity main;

    @Before
    public void server() throws Exception {
        AppRun.server();
    }

    @After
    public void adsLoad() {
        MobileAds.failLoads = false;
        StandInServer.failing.clear();
    }

    private void openSearch() {
        // setup() takes the activity through create, start and resume, so the toolbar menu exists
        // before the search action is performed on it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The fragment switch is only checked after Screens.layout(main) runs, which is why every
        // screen change below is followed by this call before top(main) is asserted.
        Screens.layout(main);
        assertTrue(top(main) instanceof SearchFragment);
    }

    /** Types the query and presses the keyboard's search key. */
    private RecyclerView search(String query) {
        EditText field = main.findViewById(R.id.search_view);
        field.setText(query);
        // Calling onEditorAction with IME_ACTION_SEARCH is how the key press is sent; the grid is
        // looked up afterwards, so it is the one the search screen shows.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return main.findViewById(R.id.recycle_search);
    }

    private ShadowInputMethodManager keyboard() {
        return shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Test
    public void searchShowsTheResultsInAGridAndBackButtonReturns() {
        openSearch();
        assertTrue(main.findViewById(R.id.search_view).hasFocus());
        assertTrue(keyboard().isSoftInputVisible());
        RecyclerView results = search("water");
        // The test expects exactly three results for "water", shown in a three-column grid, with
        // both the progress circle and the empty text hidden once they arrive.
        AppRun.waitFor("the results", () -> results.getAdapter().getItemCount() == 3);
        assertEquals(3, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, main.findViewById(R.id.progress_circular).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.text_no_image).getVisibility());
        assertFalse(keyboard().isSoftInputVisible());

        ((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(main.findViewById(R.id.search_view), 0);
        // The keyboard is shown again just before the back tap, so the last assertion proves that
        // going back hides it rather than it staying hidden from the search.
        main.findViewById(R.id.back_button).performClick();
        Screens.layout(main);
        assertTrue(top(main) instanceof HomeFragment);
        assertFalse(keyboard().isSoftInputVisible());
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        openSearch();
        // The first search fills the grid with 3 items, so the later 0 shows that the old results
        // were cleared and not simply never loaded.
        RecyclerView results = search("water");
        AppRun.waitFor("the results", () -> results.getAdapter().getItemCount() == 3);
        search("zzz");
        // The wait is on the progress circle rather than on the item count, because it signals
        // that the "zzz" answer itself has come back.
        AppRun.waitFor("the answer", () -> main.findViewById(R.id.progress_circular).getVisibility() == View.GONE);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_no_image).getVisibility());
    }

    @Test
    public void aSearchTheServerRefusesEndsLoadingAndSaysNothingFound() {
        // Registered before the activity is built, so the very first /search request gets a 503.
        StandInServer.failing.put("/search", 503);
        openSearch();
        search("water");
        AppRun.waitFor("the answer", () -> main.findViewById(R.id.progress_circular).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_no_image).getVisibility());
        assertFalse(keyboard().isSoftInputVisible());
    }

    @Test
    public void backPopsSearchAfterTheFullAdThenLeavesHomeThroughTheExitAd() {
        openSearch();
        assertTrue(AdUtils.isLoaded(main));
        main.onBackPressed();
        assertFalse("the full ad was shown", AdUtils.isLoaded(main));
        Screens.layout(main);
        assertTrue(top(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPremiumUserLeavesHomeOnBackWithTheFullAdLoaded() {
        // The premium flag is written before the activity is built, so MainActivity reads it on
        // creation.
        WallpaperPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "premium", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(0);
        assertTrue(AdUtils.isLoaded(main));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withTheFullAdFailingToLoadBackStillPopsSearchAndLeavesHome() {
        // With every ad load failing, no full ad is ever loaded, yet the same two backs still pop
        // search and then finish.
        MobileAds.failLoads = true;
        openSearch();
        main.onBackPressed();
        Screens.layout(main);
        assertTrue(top(main) instanceof HomeFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
