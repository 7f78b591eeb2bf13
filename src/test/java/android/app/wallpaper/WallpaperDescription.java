// Test host only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
// SDK 35 android-all lacks, so WallpaperManager could not load under the tests without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
