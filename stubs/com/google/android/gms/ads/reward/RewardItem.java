// Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads SDK): the reward a
// rewarded video reports; the app never reads it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
