// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK): loads at once
// unless MobileAds.failLoads is set; show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            loaded = !MobileAds.failLoads;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing and notifies no listener, whereas the SDK shows a full-screen ad and calls
     * onAdOpened and onAdClosed.
     */
    public void show() {
        loaded = false;
    }
}
