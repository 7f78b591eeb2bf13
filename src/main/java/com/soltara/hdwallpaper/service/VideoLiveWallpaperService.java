/*
 * Each engine owns one MediaPlayer for the lifetime of its surface. The player is created and
 * prepared when the surface appears, starts only while the wallpaper is visible, pauses when it is
 * hidden, and is released when the surface goes. The video path is read again each time a surface
 * is created, so a changed setting takes effect with the next surface. Any failure leaves player
 * null, and the later callbacks then do nothing.
 */
package com.soltara.hdwallpaper.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.soltara.hdwallpaper.util.WallpaperPrefs;

/**
 * The live wallpaper: its engine plays the video stored by WallpaperPrefs.setLiveWallpaper, looped
 * and muted, on the wallpaper surface while the wallpaper is visible.
 */
public class VideoLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            try {
                player.setDataSource(WallpaperPrefs.getLiveWallpaper(VideoLiveWallpaperService.this));
                player.setSurface(holder.getSurface());
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // prepare is the blocking form, so it returns only once the file is ready to play,
                // and it runs on the engine's callback thread.
                player.prepare();
                if (isVisible()) {
                    player.start();
                }
            } catch (Exception e) {
                // A stored file that is gone or unplayable leaves the wallpaper blank.
                e.printStackTrace();
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                // start is called even when the video is already playing, which MediaPlayer allows
                // in its started state.
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
