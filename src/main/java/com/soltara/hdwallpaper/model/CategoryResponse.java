/*
 * Gson target for a category list reply: count and response_time are kept as sent, and items is
 * parsed into Category objects.
 */
package com.soltara.hdwallpaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryResponse {

    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("response_time")
    @Expose
    private String responseTime;
    /**
     * Stays null when the reply has no items key, so callers must check it before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("items")
    @Expose
    public List<Category> items = null;

    private Integer getCount() {
        return count;
    }

    private void setCount(Integer count) {
        this.count = count;
    }

    private List<Category> getItems() {
        return items;
    }

    private void setItems(List<Category> items) {
        this.items = items;
    }

    private String getResponseTime() {
        return responseTime;
    }

    private void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

}
