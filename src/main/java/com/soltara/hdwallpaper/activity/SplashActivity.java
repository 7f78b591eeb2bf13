/*
 * Shows a splash layout and keeps the user on it until enough native ads are cached and the
 * interstitial condition is settled, then opens MainActivity. startSplashFlow reads and bumps a
 * launch counter in WallpaperPrefs. It then starts either an interstitial load or a one-second
 * delay, and in both cases requests a batch of native ads. Every ad callback and the delayed check
 * lead into goToMainIfReady, which navigates only when timeoutReached is true and the native ad
 * count has reached its target.
 */
package com.soltara.hdwallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bsoft.core.AdManager;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.mobile.magic.dynamic.wallpaperhd.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set in onStop and never cleared here, so every onResume after the first stop runs the whole
     * splash flow again, including another counter bump and native request.
     */
    boolean stopped = false;
    /**
     * Counts native ads delivered to onNativeAdLoaded; a failed native load jumps it straight to
     * REQUIRED_AD_COUNT.
     */
    private int nativeAdCount = 0;
    private static final int REQUIRED_AD_COUNT = 3;
    private int pendingCount = 0;
    private boolean timeoutReached = false;
    private InterstitialAd interstitialAd;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splassh_activity_layout);
        startSplashFlow();
    }

    private void startSplashFlow() {
        int adCount = WallpaperPrefs.getAdCount(this);

        // For example, a stored count of 4 skips the interstitial and saves 5, and the next run
        // reads 5 and loads one; premium users never load it.
        if (adCount >= 5 && !WallpaperPrefs.isPremium(this)) {
            loadInterstitialAd();
        } else {
            timeoutReached = true;
            // timeoutReached is already true, so this delayed check waits only on the native ads;
            // if they arrive later, onNativeAdLoaded performs the navigation instead.
            new Handler().postDelayed(this::goToMainIfReady, 1000);
        }

        WallpaperPrefs.setAdCount(this, adCount + 1);
        loadNativeAd();
    }


    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(nativeAd -> onNativeAdLoaded(nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int errorCode) {
                        // Forcing the count to the target treats the failed batch as complete, so
                        // navigation is not held back by missing native ads.
                        nativeAdCount = REQUIRED_AD_COUNT;
                        goToMainIfReady();
                    }
                }).build().loadAds(new AdRequest.Builder().build(), REQUIRED_AD_COUNT);
    }

    private void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        AdManager.getInstance().nativeAds.add(nativeAd);
        nativeAdCount++;
        goToMainIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stopped) {
            startSplashFlow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                timeoutReached = true;
                goToMainIfReady();
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                timeoutReached = true;
                goToMainIfReady();
            }
        });
    }

    private void goToMainIfReady() {
        // isFinishing stops a second navigation when another callback arrives after finish has
        // already run.
        if (timeoutReached && nativeAdCount >= REQUIRED_AD_COUNT && !isFinishing()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();

            // The interstitial is shown only after MainActivity has been started; an absent or
            // still-loading ad is skipped.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
