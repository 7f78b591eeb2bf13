package app.net.gson;

import b.c_2$1;

import c.g;

import com.google.d.f;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.ad;
import okhttp3.x;

final class GsonRequestBodyConverter<T> implements g<T, ad> {
    /**
     * Declares the body as UTF-8 JSON, the same charset the writer encodes with.
     */
    private static final x MEDIA_TYPE = x.b("application/json; charset=UTF-8");
private static final Charset UTF_8 = Charset.forName("UTF-8");

private final f gson;
    private final com.google.d.x<T> adapter;

    GsonRequestBodyConverter(f gson, com.google.d.x<T> adapter) {
this.gson = gson;
this.adapter = adapter;
}

    @Override public final ad a(T value) throws IOException {
b.c_2 buffer = new b.c_2();
// writes the JSON text into the buffer through its output stream
OutputStreamWriter writer = new OutputStreamWriter(new c_2$1(buffer), UTF_8);
com.google.d.d.d jsonWriter = gson.a(writer);
adapter.a(jsonWriter, value);
// Close before reading the buffer, so output still held by the writers is included in the body.
jsonWriter.close();
return ad.a(MEDIA_TYPE, buffer.q());
}
}
