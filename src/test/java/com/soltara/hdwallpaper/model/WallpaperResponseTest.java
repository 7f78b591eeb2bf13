/*
 * Checks that Gson, through the Retrofit converter, reads a JSON page into WallpaperResponse,
 * including the nested variations.adapted.resolution fields.
 */
package com.soltara.hdwallpaper.model;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Test;

public class WallpaperResponseTest {
    /**
     * The second item carries only an id, so parsing must not fail on the missing tags and
     * variations.
     */
    private static final String PAGE = "{\"count\":2,\"response_time\":\"0.1\",\"items\":["
            + "{\"id\":5,\"category_id\":3,\"tags\":[\"sea\",\"blue\"],\"variations\":{\"adapted\":"
            + "{\"resolution\":{\"width\":1080,\"height\":1920},\"size\":300,\"url\":\"http://h/5.jpg\"}}},"
            + "{\"id\":6}]}";

    @Test
    public void readsAPageOfWallpapers() throws Exception {
        // The converter ThemeApi reads its answers with.
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create()
                .responseBodyConverter(WallpaperResponse.class, new Annotation[0], null);
        WallpaperResponse page = (WallpaperResponse) converter.convert(
                ResponseBody.create(MediaType.get("application/json"), PAGE));
        // count and id are boxed Integers, hence the comparison with Integer.valueOf.
        assertEquals(Integer.valueOf(2), page.count);
        assertEquals(2, page.items.size());
        assertEquals(Integer.valueOf(5), page.items.get(0).id);
        assertEquals(Integer.valueOf(1080), page.items.get(0).variations.adapted.resolution.width);
        assertEquals("http://h/5.jpg", page.items.get(0).variations.adapted.url);
        assertEquals(Integer.valueOf(6), page.items.get(1).id);
    }
}
