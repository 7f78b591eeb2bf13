package app.net.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
this.gson = gson;
this.adapter = adapter;
}

    @Override public final T convert(ResponseBody value) throws IOException {
// the body's character stream is created once and cached on the body
Reader reader = value.charStream();
com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(reader);
try {
T result = adapter.read(jsonReader);
// Trailing content after the first value makes the call fail instead of returning a partial
// result.
if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
    throw new JsonIOException("JSON document was not fully consumed.");
}
return result;
} finally {
// Closes the body on success and on every exception.
value.close();
}
}
}
