/*
 * Serves as a Room entity stored in the table imagelive and also as a Gson target, so the same
 * type maps both a reply record and a table row.
 */
package com.soltara.hdwallpaper.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "imagelive")
public final class LiveWallpaper implements Serializable {

    /**
     * This is Room's primary key, so two rows with the same id conflict on insert; the NonNull
     * mark lets Room declare the column NOT NULL.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @Expose
    public String id;

    private LiveWallpaper(String id) {
        this.id = id;
    }

    /**
     * The public no-argument constructor lets Room and Gson create instances and then fill the
     * public fields.
     */
    public LiveWallpaper() {
    }

    @SerializedName("editorchoice")
    @Expose
    public String editorChoice;
    @SerializedName("catname")
    @Expose
    public String categoryName;

    @NonNull
    private String getId() {
        return this.id;
    }

    private void setId(@NonNull String id) {
        this.id = id;
    }

    private String getCategoryName() {
        return categoryName;
    }

    private void setCategoryName(String catname) {
        this.categoryName = catname;
    }

    private String getEditorChoice() {
        return this.editorChoice;
    }

    private void setEditorChoice(String choice) {
        this.editorChoice = choice;
    }
}
