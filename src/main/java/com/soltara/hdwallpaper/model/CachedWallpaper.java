/*
 * Holds one cached wallpaper entry as public mutable fields. It is stored through Java
 * serialization, so the field layout below is part of the saved format.
 */
package com.soltara.hdwallpaper.model;

import java.io.Serializable;

public final class CachedWallpaper implements Serializable {
    /**
     * The number is fixed so that copies saved earlier still match this class after compatible
     * edits; changing it makes Java deserialization reject those copies with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1797860026700764929L;
    /**
     * Retyping any of these instance fields makes copies saved earlier unreadable; a renamed or
     * removed field reads back as its default.
     */
    public long startTime, endTime;
    public String title, path;
    public boolean pinned;
    /**
     * lastAccess and updatedAt are plain longs with no unit or clock fixed by this class, and a
     * fresh instance holds 0 in both until they are assigned.
     */
    public long
            lastAccess,
            updatedAt;

    public String label;
    /**
     * When not assigned, priority stays 0 and pinned stays false.
     */
    public int priority;

    private long getUpdatedAt() {
        return updatedAt;
    }

    private void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private String getLabel() {
        return label;
    }

    private void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    private long getLastAccess() {
        return lastAccess;
    }

    private int getPriority() {
        return priority;
    }

    private void setPriority(int value) {
        this.priority = value;
    }

    private boolean isPinned() {
        return pinned;
    }

    private void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    private String getPath() {
        return path;
    }

    private void setPath(String path) {
        this.path = path;
    }

    private String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private long getEndTime() {
        return endTime;
    }

    private void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
