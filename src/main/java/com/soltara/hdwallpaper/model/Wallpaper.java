/*
 * Gson target for one wallpaper in a list reply, carrying metadata fields and a Variations object
 * that holds the image urls. The no-argument constructor serves parsing, with placeholder left
 * false. The int constructor builds an object known only by id and marks it placeholder.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class Wallpaper {
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("downloads")
    @Expose
    private Integer downloads;
    /**
     * id is a boxed Integer, so an entry without an id key parses with null here.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * This field has no SerializedName or Expose. A Gson instance limited to exposed fields skips
     * it, so it keeps its initial false; otherwise Gson fills it from a placeholder key if one is
     * present.
     */
    public boolean placeholder = false;
    @SerializedName("license")
    @Expose
    private String license;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("source_link")
    @Expose
    private String sourceLink;
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;
    @SerializedName("uploaded_at")
    @Expose
    private String uploadedAt;
    /**
     * Stays null when absent, so reaching an image url such as variations.adapted.url needs a null
     * check at each level.
     */
    @SerializedName("variations")
    @Expose
    public Variations variations;

    /**
     * Gson uses this no-argument constructor, so field initializers run and placeholder starts
     * false.
     */
    public Wallpaper() {

    }

    /**
     * Builds an entry that has only an id: new Wallpaper(7) has id 7, placeholder true, and
     * variations and every other field null.
     */
    public Wallpaper(int id) {
        this.id = id;
        this.placeholder = true;
    }

    private String getAuthor() {
        return author;
    }

    private void setAuthor(String author) {
        this.author = author;
    }

    private Integer getCategoryId() {
        return categoryId;
    }

    private void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    private String getContentType() {
        return contentType;
    }

    private void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private String getDescription() {
        return description;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private Integer getDownloads() {
        return downloads;
    }

    private void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    private Integer getId() {
        return id;
    }

    private void setId(Integer id) {
        this.id = id;
    }

    private String getLicense() {
        return license;
    }

    private void setLicense(String license) {
        this.license = license;
    }

    private Integer getRating() {
        return rating;
    }

    private void setRating(Integer rating) {
        this.rating = rating;
    }

    private String getSourceLink() {
        return sourceLink;
    }

    private void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    private List<String> getTags() {
        return tags;
    }

    private void setTags(List<String> tags) {
        this.tags = tags;
    }

    private String getUploadedAt() {
        return uploadedAt;
    }

    private void setUploadedAt(String uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    private Variations getVariations() {
        return variations;
    }

    private void setVariations(Variations variations) {
        this.variations = variations;
    }
}
