package com.soltara.hdwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Test support: the stand-in server, and waiting for the app's background work. */
public final class AppRun {
    private static int port;

    private AppRun() {
    }

    /** Starts the stand-in server once per JVM; it points the app's addresses at itself. */
    public static synchronized int server() throws IOException {
        if (port == 0) {
            port = StandInServer.start(0);
        }
        return port;
    }

    /** Runs the main looper until the condition holds, letting background threads finish. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }
}
