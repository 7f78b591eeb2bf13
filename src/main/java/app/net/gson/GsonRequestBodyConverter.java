package app.net.gson;

import retrofit2.Converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Declares the body as UTF-8 JSON, the same charset the writer encodes with.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
private static final Charset UTF_8 = Charset.forName("UTF-8");

private final Gson gson;
    private final com.google.gson.TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, com.google.gson.TypeAdapter<T> adapter) {
this.gson = gson;
this.adapter = adapter;
}

    @Override public final RequestBody convert(T value) throws IOException {
okio.Buffer buffer = new okio.Buffer();
// writes the JSON text into the buffer through its output stream
OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
adapter.write(jsonWriter, value);
// Close before reading the buffer, so output still held by the writers is included in the body.
jsonWriter.close();
return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
}
}
