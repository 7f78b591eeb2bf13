package com.soltara.hdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltara.hdwallpaper.activity.MainActivity;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test support for the browse, search and offline tests: what a user does on MainActivity's screens. */
final class Screens {
    private Screens() {
    }

    /** The fragment shown in MainActivity's container. */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.root_main);
    }

    /** Lays the screen out, as a frame does, so lists bind their rows. */
    static void layout(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
    }

    /** Taps the row at position of a list, scrolling it into view first. */
    static void tap(MainActivity main, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(main);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a list to its end, a little back and to the end again, then lets the delayed page load run. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        idle(600);
    }

    /** Pulls a list down to refresh: its layout calls its listener once the spinner has come down. */
    static void pull(RecyclerView list) throws Exception {
        View swipe = list;
        while (!(swipe instanceof SwipeRefreshLayout)) {
            swipe = (View) swipe.getParent();
        }
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Reads a field the app keeps to itself, for what the screen holds beyond its visible rows. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
