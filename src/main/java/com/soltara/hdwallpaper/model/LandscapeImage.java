/*
 * Gson target for the adapted_landscape variant of a wallpaper, using the same resolution, size
 * and url keys as ImageVariant but reading them into separate types.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LandscapeImage {

    /**
     * The nested object is parsed as LandscapeDimensions and is null if the key is absent.
     */
    @SerializedName("resolution")
    @Expose
    private LandscapeDimensions resolution;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("url")
    @Expose
    private String url;

    private LandscapeDimensions getResolution() {
        return resolution;
    }

    private void setResolution(LandscapeDimensions resolution) {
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
