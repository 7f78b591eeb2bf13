/*
 * Groups the image variants Gson parses from a wallpaper's variations object, with each JSON key
 * mapped to its own type.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Variations {

    @SerializedName("adapted")
    @Expose
    public ImageVariant adapted;
    @SerializedName("adapted_landscape")
    @Expose
    private LandscapeImage adaptedLandscape;
    @SerializedName("original")
    @Expose
    public OriginalImage original;
    /**
     * The JSON key preview_small lands in a field named preview. Any of these four keys missing
     * from the reply leaves its field null.
     */
    @SerializedName("preview_small")
    @Expose
    public PreviewImage preview;

    private ImageVariant getAdapted() {
        return adapted;
    }

    private void setAdapted(ImageVariant adapted) {
        this.adapted = adapted;
    }

    private LandscapeImage getAdaptedLandscape() {
        return adaptedLandscape;
    }

    private void setAdaptedLandscape(LandscapeImage adaptedLandscape) {
        this.adaptedLandscape = adaptedLandscape;
    }

    private OriginalImage getOriginal() {
        return original;
    }

    private void setOriginal(OriginalImage original) {
        this.original = original;
    }

    private PreviewImage getPreview() {
        return preview;
    }

    private void setPreview(PreviewImage preview) {
        this.preview = preview;
    }
    
}
