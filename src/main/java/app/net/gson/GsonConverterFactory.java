package app.net.gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converters for both directions are built from the one Gson held here, so they share its adapters
 * and settings.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Each call wraps a freshly created Gson.
     */
    public static GsonConverterFactory create() {
return createWithGson(new Gson());
}
    private static GsonConverterFactory createWithGson(Gson gson) {
return new GsonConverterFactory(gson);
}
    private GsonConverterFactory(Gson gson) {
this.gson = gson;
}
    /**
     * Only the declared type selects the adapter; annotations and the Retrofit argument are ignored in
     * both directions.
     */
    @Override public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
return new GsonResponseBodyConverter<>(gson, adapter);
}
    @Override public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
return new GsonRequestBodyConverter<>(gson, adapter);
}

}
