// Stand-in for com.bsoft.core.AdManager (the maker's ad helper, not served): holds the native ads
// the splash loads, for the lists that show them.
package com.bsoft.core;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
