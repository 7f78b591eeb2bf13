/*
 * Gson target for one entry of the items array in a category reply, mapping the JSON keys
 * count_new, id and title onto the fields below.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Category {

    /**
     * This is a boxed Integer, so a reply without the key leaves null here instead of 0, and
     * unboxing that null throws a NullPointerException.
     */
    @SerializedName("count_new")
    @Expose
    private Integer countNew;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;

    private Integer getCountNew() {
              return countNew;
          }

    private void setCountNew(Integer countNew) {
              this.countNew = countNew;
          }

    private Integer getId() {
              return id;
          }

    private void setId(Integer id) {
              this.id = id;
          }

    private String getTitle() {
              return title;
          }

    private void setTitle(String title) {
              this.title = title;
          }

}
