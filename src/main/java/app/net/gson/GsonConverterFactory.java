package app.net.gson;

import c.g;
import c.t;

import com.google.d.f;
import com.google.d.x;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ad;
import okhttp3.af;

/**
 * Converters for both directions are built from the one f held here, so they share its adapters
 * and settings.
 */
public final class GsonConverterFactory extends g.a_2 {
    private final f gson;

    /**
     * Each call wraps a freshly created f.
     */
    public static GsonConverterFactory create() {
return createWithGson(new f());
}
    private static GsonConverterFactory createWithGson(f gson) {
return new GsonConverterFactory(gson);
}
    private GsonConverterFactory(f gson) {
this.gson = gson;
}
    /**
     * Only the declared type selects the adapter; annotations and the t argument are ignored in
     * both directions.
     */
    @Override public final g<af, ?> a(Type type, Annotation[] annotations, t retrofit) {
x<?> adapter = gson.a(com.google.d.c.a_2.a(type));
return new GsonResponseBodyConverter<>(gson, adapter);
}
    @Override public final g<?, ad> a(Type type) {
x<?> adapter = gson.a(com.google.d.c.a_2.a(type));
return new GsonRequestBodyConverter<>(gson, adapter);
}

}
