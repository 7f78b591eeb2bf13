// Stand-in for com.bsoft.core.AdHelper (the maker's ad helper, not served): loads one full-screen
// ad through the stand-in InterstitialAd and shows it once it is loaded.
package com.bsoft.core;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {
    static InterstitialAd fullAd;

    public static void loadFullAd(Context context, String adUnitId) {
        fullAd = new InterstitialAd(context);
        fullAd.setAdUnitId(adUnitId);
        fullAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAd() {
        if (fullAd != null && fullAd.isLoaded()) {
            fullAd.show();
        }
    }
}
