/*
 * Gson target for the preview_small variant of a wallpaper: resolution is parsed into
 * PreviewDimensions, while size and url are read as sent.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PreviewImage {

    @SerializedName("resolution")
    @Expose
    private PreviewDimensions resolution;
    @SerializedName("size")
    @Expose
    private Integer size;
    /**
     * url is public, while resolution and size are private, so only url can be read directly from
     * outside.
     */
    @SerializedName("url")
    @Expose
    public String url;

    private PreviewDimensions getResolution() {
        return resolution;
    }

    private void setResolution(PreviewDimensions resolution) {
        this.resolution = resolution;
    }

    private Integer getSize() {
        return size;
    }

    private void setSize(Integer size) {
        this.size = size;
    }

    private String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }
    
}
