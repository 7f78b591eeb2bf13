// Stand-in for com.bsoft.core.AdUtils (the maker's ad helper, not served).
package com.bsoft.core;

import android.content.Context;

public class AdUtils {
    /** Whether AdHelper's full-screen ad is loaded and not yet shown. */
    public static boolean isLoaded(Context context) {
        return AdHelper.fullAd != null && AdHelper.fullAd.isLoaded();
    }
}
