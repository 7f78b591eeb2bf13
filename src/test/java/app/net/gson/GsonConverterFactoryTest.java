package app.net.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.soltara.hdwallpaper.model.WallpaperResponse;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import org.junit.Test;

public class GsonConverterFactoryTest {
    private static final String PAGE = "{\"count\":2,\"response_time\":\"0.1\",\"items\":["
            + "{\"id\":5,\"category_id\":3,\"tags\":[\"sea\",\"blue\"],\"variations\":{\"adapted\":"
            + "{\"resolution\":{\"width\":1080,\"height\":1920},\"size\":300,\"url\":\"http://h/5.jpg\"}}},"
            + "{\"id\":6}]}";

    private final Converter<ResponseBody, ?> converter = GsonConverterFactory.create()
            .responseBodyConverter(WallpaperResponse.class, new Annotation[0], null);

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.get("application/json"), json);
    }

    @Test
    public void readsAPageOfWallpapers() throws Exception {
        WallpaperResponse page = (WallpaperResponse) converter.convert(body(PAGE));
        assertEquals(Integer.valueOf(2), page.count);
        assertEquals(2, page.items.size());
        assertEquals(Integer.valueOf(5), page.items.get(0).id);
        assertEquals(Integer.valueOf(6), page.items.get(1).id);
    }

    @Test
    public void refusesTrailingContent() {
        // Gson's strict reader or the END_DOCUMENT check: either way the page is not returned.
        assertThrows(Exception.class, () -> converter.convert(body(PAGE + " {}")));
    }
}
