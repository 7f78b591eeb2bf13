/*
 * Runs the app's start the way the launcher does and checks that it reaches the home screen with
 * server data. The launch intent must name SplashActivity. Two seconds of main-looper time must
 * make the splash start MainActivity exactly once and finish. MainActivity, built from that
 * started intent, must show HomeFragment with three tabs and Live selected, and the waits let the
 * lists and live thumbnails fill. The screen is then measured, laid out and drawn into a bitmap
 * saved as target/start.png, and print() writes the visible texts and list sizes. NATIVE graphics
 * mode is what makes the drawn pixels real.
 */
package com.soltara.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltara.hdwallpaper.activity.MainActivity;
import com.soltara.hdwallpaper.activity.SplashActivity;
import com.soltara.hdwallpaper.fragment.HomeFragment;
import com.mobile.magic.dynamic.wallpaperhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the app the way the launcher does, follows the splash to MainActivity,
 * prints what the screen shows and saves it to target/start.png. README: the start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensHomeOnLiveWithServerData() throws Exception {
        // The server is started before anything is launched, so the app's first requests reach it.
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so this checks
        // the manifest entry rather than picking the class by hand.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // idleFor advances the main looper's clock by two seconds and runs the delayed posts that
        // fall within it, including the splash's timed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Each getNextStartedActivity call consumes one start, so a null here proves there was no
        // second start.
        assertNull("MainActivity started once", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // Building from the splash's intent carries over any extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.root_main);
        assertTrue(home instanceof HomeFragment);
        TabLayout tabs = main.findViewById(R.id.bottomBar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Top trending", tabs.getTabAt(0).getText().toString());
        assertEquals("Live", tabs.getTabAt(1).getText().toString());
        assertEquals("Category", tabs.getTabAt(2).getText().toString());
        // Index 1 is the "Live" tab asserted above.
        assertEquals(1, tabs.getSelectedTabPosition());

        RecyclerView live = main.findViewById(R.id.recycle_live);
        // The adapter is null-checked only for the live list, because it may not be set yet; the
        // later waits assume the other two lists already have adapters.
        AppRun.waitFor("the live list", () -> live.getAdapter() != null && live.getAdapter().getItemCount() > 0);
        RecyclerView trending = main.findViewById(R.id.recycle_home_image);
        RecyclerView categories = main.findViewById(R.id.recycle_theme);
        AppRun.waitFor("the other tabs", () -> trending.getAdapter().getItemCount() > 0
                && categories.getAdapter().getItemCount() == 5);
        // The wait reads child 0, which exists only once the live list has laid out a row, and it
        // passes when that row's image has loaded.
        AppRun.waitFor("the live thumbnails", () -> ((ImageView) live.getChildAt(0)
                .findViewById(R.id.image_content)).getDrawable() != null);

        View screen = main.getWindow().getDecorView();
        // Re-measuring and laying out at the decor view's exact current size makes the drawn
        // bitmap match what is printed.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        System.out.println("== The screen: " + main.getClass().getSimpleName());
        print(screen, "");
        System.out.println("Live items from the server: " + live.getAdapter().getItemCount());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality value 100 is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Prints the visible texts and lists of the view tree. */
    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed. A RecyclerView prints its resource entry name, so each
        // visible list with an adapter needs an id, because getResourceEntryName throws on a view
        // without one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((RecyclerView) view).getAdapter().getItemCount() + " items]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down adds one space of indent.
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
