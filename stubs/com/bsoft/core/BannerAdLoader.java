// Stand-in for com.bsoft.core.BannerAdLoader (the maker's banner helper, not served): the banner
// shows nothing, its container stays empty.
package com.bsoft.core;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAdLoader {
    public static BannerAdLoader with(Activity activity, ViewGroup container) {
        return new BannerAdLoader();
    }

    public BannerAdLoader setAdUnitId(String adUnitId) {
        return this;
    }

    public void load() {
    }
}
