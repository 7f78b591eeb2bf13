package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageVariant {

    @SerializedName("resolution")
    @Expose
    public Dimensions size;
    /**
     * Boxed, so a missing "size" key leaves null rather than 0.
     */
    @SerializedName("size")
    @Expose
    private Integer bytes;
    @SerializedName("url")
    @Expose
    public String url;

    private Dimensions getResolution() {
        return size;
    }

    private void setResolution(Dimensions resolution) {
        this.size = resolution;
    }

    private Integer getSize() {
        return bytes;
    }

    private void setSize(Integer size) {
        this.bytes = size;
    }

    private String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }
    
}
