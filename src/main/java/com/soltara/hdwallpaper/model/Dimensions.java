/*
 * Gson target for the resolution object of an ImageVariant, holding height and width as boxed
 * Integers that stay null when a key is missing.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Dimensions {

    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("width")
    @Expose
    public Integer width;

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
