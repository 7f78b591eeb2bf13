// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): the load callbacks the
// stand-in ads report, each a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
