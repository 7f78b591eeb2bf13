// Stand-in for com.bsoft.core.NativeAdConfig (the maker's ad helper, not served): the exit ad shows
// nothing and reports itself closed at once.
package com.bsoft.core;

import android.app.Activity;

public class NativeAdConfig {
    public final Activity activity;
    private final OnCloseListener listener;

    private NativeAdConfig(Activity activity, OnCloseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Reports the exit ad closed and says it was shown. */
    public boolean showNativeAd() {
        listener.onClose();
        return true;
    }

    public static class NativeAdBuilder {
        private final Activity activity;
        private final OnCloseListener listener;

        public NativeAdBuilder(Activity activity, String adUnitId, OnCloseListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        /** The stand-in exit ad has no icon to show or hide. */
        public void setShowIcon(boolean showIcon) {
        }

        /** The stand-in exit ad has no call to action to show or hide. */
        public void setShowCta(boolean showCta) {
        }

        public NativeAdConfig build() {
            return new NativeAdConfig(activity, listener);
        }
    }
}
