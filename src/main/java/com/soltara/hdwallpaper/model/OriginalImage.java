/*
 * Gson target for the original variant of a wallpaper: resolution is parsed into
 * OriginalDimensions, while size and url are read as sent.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OriginalImage {

    @SerializedName("resolution")
    @Expose
    public OriginalDimensions resolution;
    /**
     * This is boxed, so a missing size key leaves null rather than 0.
     */
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("url")
    @Expose
    public String url;

    private OriginalDimensions getResolution() {
        return resolution;
    }

    private void setResolution(OriginalDimensions resolution) {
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
