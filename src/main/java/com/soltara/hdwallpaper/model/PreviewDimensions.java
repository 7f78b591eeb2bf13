/*
 * Gson target for the resolution object inside the preview_small variant, with height and width
 * kept as boxed Integers that remain null when the reply omits them.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PreviewDimensions {

    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;

    private Integer getHeight() {
        return height;
    }

    private void setHeight(Integer height) {
        this.height = height;
    }

    private Integer getWidth() {
        return width;
    }

    private void setWidth(Integer width) {
        this.width = width;
    }

}
