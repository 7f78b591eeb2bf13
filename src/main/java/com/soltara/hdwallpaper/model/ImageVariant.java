/*
 * Gson target for the adapted variant of a wallpaper: the nested resolution object becomes a
 * Dimensions, while size and url are read as sent.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageVariant {

    @SerializedName("resolution")
    @Expose
    public Dimensions resolution;
    /**
     * This is boxed, so a missing size key leaves null rather than 0.
     */
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("url")
    @Expose
    public String url;

    private Dimensions getResolution() {
        return resolution;
    }

    private void setResolution(Dimensions resolution) {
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
