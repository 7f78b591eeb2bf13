package com.soltara.hdwallpaper.api;

/**
 * Every address the app talks to, read here from a Java system property, the given address being
 * the default. The start and the tests set them to the stand-in server on 127.0.0.1.
 */
public final class Hosts {
    public static final String API = "hdwallpaper.api";
    public static final String MEDIA = "hdwallpaper.media";
    public static final String GALLERY = "hdwallpaper.gallery";
    public static final String CDN = "hdwallpaper.cdn";
    public static final String PROBE_HOST = "hdwallpaper.probe.host";
    public static final String PROBE_PORT = "hdwallpaper.probe.port";

    private Hosts() {
    }

    /** ThemeApi's base URL, ending in a slash. */
    public static String api() {
        return System.getProperty(API, "https://api.theme-host.example/");
    }

    /** The live videos' host. */
    public static String media() {
        return System.getProperty(MEDIA, "https://www.media-host.example");
    }

    /** The live gallery script's host. */
    public static String gallery() {
        return System.getProperty(GALLERY, "https://www.gallery-host.example");
    }

    /** The live thumbnails' host. */
    public static String cdn() {
        return System.getProperty(CDN, "https://cdn.example");
    }

    /** The reachability probe's TCP address. */
    public static String probeHost() {
        return System.getProperty(PROBE_HOST, "8.8.8.8");
    }

    public static int probePort() {
        return Integer.getInteger(PROBE_PORT, 53);
    }
}
