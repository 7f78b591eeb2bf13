/*
 * Room entity for the favorite table: one row per image, keyed by the int idImage, carrying the
 * full image URL, a preview URL, and width and height kept as strings. FavoriteDao_Impl builds
 * instances through the constructor and reads and writes the public fields directly.
 */
package com.soltara.hdwallpaper.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "favorite")
public final class ItemFavorite {
    public String heightImage;
    /**
     * Primary key; inserting a second item with the same idImage is rejected.
     */
    @NonNull
    @PrimaryKey
    public int idImage;
    public String urlImage;
    public String urlPreview;
    public String widthImage;

    /**
     * Parameters run id, image URL, preview URL, width, height, the order FavoriteDao_Impl.getAll
     * passes its columns in.
     */
    public ItemFavorite(int idImage, String urlImage, String urlPreview, String widthImage, String heightImage) {
        this.urlImage = urlImage;
        this.urlPreview = urlPreview;
        this.idImage = idImage;
        this.widthImage = widthImage;
        this.heightImage = heightImage;
    }

    private int getIdImage() {
        return this.idImage;
    }

    private void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    private String getWidthImage() {
        return this.widthImage;
    }

    private void setWidthImage(String widthImage) {
        this.widthImage = widthImage;
    }

    private String getHeightImage() {
        return this.heightImage;
    }

    private void setHeightImage(String heightImage) {
        this.heightImage = heightImage;
    }

    private String getUrlImage() {
        return this.urlImage;
    }

    private void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    private String getUrlPreview() {
        return this.urlPreview;
    }

    private void setUrlPreview(String urlPreview) {
        this.urlPreview = urlPreview;
    }
}
