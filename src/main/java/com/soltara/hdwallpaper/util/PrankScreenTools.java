/*
 * Holds a debug flag, a log tag and two empty lifecycle hooks.
 */
package com.soltara.hdwallpaper.util;

public final class PrankScreenTools {
    private static final boolean debugEnabled = false;
    private static final String logTag = "PrankScreen";


    private static void prepare() {
    }

    private static void cleanup() {
    }

}
