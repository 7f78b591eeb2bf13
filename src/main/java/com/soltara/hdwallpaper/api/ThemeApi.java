package com.soltara.hdwallpaper.api;

import android.os.Handler;
import android.os.Looper;

import com.soltara.hdwallpaper.model.CategoryResponse;
import com.soltara.hdwallpaper.model.WallpaperResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The wallpaper API as a Retrofit service. Its base URL is the setting Hosts.api(), read once, at
 * the first getInstance().
 */
public interface ThemeApi {

    @GET("categories")
    Call<CategoryResponse> getCategories();

    /** The first page of a category. */
    @GET("wallpapers")
    Call<WallpaperResponse> getCategoryWallpapers(@Query("category") int categoryId);

    @GET("wallpapers")
    Call<WallpaperResponse> fetchWallpapers(@Query("category") int categoryId, @Query("offset") int offset);

    /** All wallpapers in the API's order (Top trending), from offset. */
    @GET("wallpapers")
    Call<WallpaperResponse> getWallpapers(@Query("sort") int sort, @Query("offset") int offset);

    @GET("search")
    Call<WallpaperResponse> search(@Query("query") String query, @Query("limit") int limit);

    /**
     * The wallpaper with its adapted variation at width x height; no item when that is larger
     * than the original.
     */
    @GET("wallpaper")
    Call<WallpaperResponse> getWallpaper(@Query("width") int width, @Query("height") int height, @Query("id") int id);

    static ThemeApi getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        // Callbacks run on the main thread, as Retrofit does on a device.
        static final ThemeApi INSTANCE = new Retrofit.Builder()
                .baseUrl(Hosts.api())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ThemeApi.class);
    }
}
