/*
 * Describes one wallpaper image by name, url, thumbnail url, size and timestamp, along with public
 * favorite and selected flags. Instances order themselves by modifiedDate through compareTo.
 */
package com.soltara.hdwallpaper.model;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public final class LocalWallpaper implements Comparable, Serializable {
    /**
     * cached stays false unless the boolean-and-date constructor sets it.
     */
    private boolean cached = false;
    private Bitmap
            thumbnail;
    private File file;
    private long
            fileSize;
    /**
     * favorite starts false explicitly and selected starts false as the boolean default; both are
     * public, so they can be toggled without accessors.
     */
    public boolean
            favorite = false,
            selected;
    private Date modifiedDate;
    /**
     * size and timestamp are longs with no unit fixed by this class.
     */
    public long
            size,
            timestamp;
    public String
            name,
            url,
            thumbUrl;

    public LocalWallpaper() {

    }

    private LocalWallpaper(String name, File file, String url, long size, String thumb, Date date) {
        this.name = name;
        this.file = file;
        this.modifiedDate = date;
        this.url  = url;
        this.size = size;
        this.thumbUrl = thumb;
    }

    /**
     * Builds an entry known by url, leaving file and modifiedDate null. For example, new
     * LocalWallpaper("a.jpg", u, 2048, t, s) stores size 2048 and timestamp s.
     */
    public LocalWallpaper(String name, String url, long size, String thumb, long timestamp) {
        this.name = name;
        this.url  = url;
        this.size = size;
        this.thumbUrl = thumb;
        this.timestamp = timestamp;
    }

    private LocalWallpaper(boolean isCached, Date date) {
        this.cached   = isCached;
        this.modifiedDate = date;
    }

    private boolean getSelected() {
              return selected;
          }

    private void setSelected(boolean selected) {
              this.selected = selected;
          }

    private String getThumbUrl() {
              return this.thumbUrl;
          }

    private void setThumbUrl(String url) {
              this.thumbUrl = url;
          }

    private String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private long getSize() {
              return this.size;
          }

    private void setSize(long size) {
              this.size = size;
          }
    
    private void setUrl(String url) {
        this.url = url;
    }

    private String getUrl() {
        return this.url;
    }

    private long getFileSize() {
        return fileSize;
    }

    private File getFile() {
        return file;
    }

    private Bitmap getThumbnail() {
        return thumbnail;
    }

    private Date getModifiedDate() {
        return modifiedDate;
    }

    private boolean getCached() {
        return cached;
    }

    private boolean getFavorite() {
        return favorite;
    }

    private void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Takes a raw Object because the class implements raw Comparable, so an argument of any other
     * type throws ClassCastException. Both objects need a non-null modifiedDate, and older dates
     * come first, so sorting a list gives oldest to newest.
     */
    @Override
    public int compareTo(Object other) {
        LocalWallpaper otherWallpaper = (LocalWallpaper) other;
        return modifiedDate.compareTo(otherWallpaper.modifiedDate);
    }

    private int compareByDate(LocalWallpaper other) {
        return modifiedDate.compareTo(other.modifiedDate);
    }

    /**
     * Drops only the File reference; name, url and size are kept.
     */
    private void clearFile() {
        this.file = null;
    }

    private long getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
