// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not reachable here):
// ads answer at once from this machine, and one switch that only tests set makes every load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    /** Set only by tests: every ad load then fails with ERROR_CODE_NO_FILL. */
    public static boolean failLoads;

    static final int ERROR_CODE_NO_FILL = 3;

    /** Answers on the main thread, after the caller's current step, as the SDK does. */
    static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;
            private boolean loaded;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                answer(() -> {
                    loaded = !failLoads;
                    if (listener == null) {
                        return;
                    }
                    if (loaded) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                });
            }

            @Override
            public boolean isLoaded() {
                return loaded;
            }

            @Override
            public void show() {
                if (!loaded) {
                    return;
                }
                loaded = false;
                answer(() -> {
                    if (listener != null) {
                        listener.onRewardedVideoAdOpened();
                        listener.onRewarded(new RewardItem() {
                        });
                        listener.onRewardedVideoAdClosed();
                    }
                });
            }

            @Override
            public void pause(Context context) {
            }

            @Override
            public void resume(Context context) {
            }

            @Override
            public void destroy(Context context) {
                listener = null;
            }
        };
    }
}
