// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK): only its
// nested Image type, which the adapters read an ad's icon through.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
