// Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads SDK): an empty
// frame that layouts inflate; the stand-in ads have no media to show in it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
