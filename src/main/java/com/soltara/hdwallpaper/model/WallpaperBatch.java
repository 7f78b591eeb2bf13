/*
 * Groups a list of wallpapers under a label and an index, with a total count supplied by the
 * caller rather than computed from the list.
 */
package com.soltara.hdwallpaper.model;

import java.util.List;

public final class WallpaperBatch {

    public int index;
    public String label;
    public List<Wallpaper> wallpapers;
    private int total;

    /**
     * count is stored as total and is not checked against wallpapers.size(). The list is kept by
     * reference, so later changes to it show in the batch.
     */
    public WallpaperBatch(String label, int index, List<Wallpaper> wallpapers, int count) {
        this.total = count;
        this.wallpapers = wallpapers;
        this.label   = label;
        this.index   = index;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    private int getIndex() {
        return index;
    }

    private String getLabel() {
        return label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    private void setWallpapers(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }

    private int getTotal() {
        return total;
    }

    private void setTotal(int total) {
        this.total = total;
    }

}
