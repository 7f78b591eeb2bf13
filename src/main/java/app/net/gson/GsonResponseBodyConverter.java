package app.net.gson;

import c.g;

import com.google.d.f;
import com.google.d.m;
import com.google.d.x;

import java.io.IOException;
import java.io.Reader;

import okhttp3.af;

final class GsonResponseBodyConverter<T> implements g<af, T> {
    private final f gson;
    private final x<T> adapter;

    GsonResponseBodyConverter(f gson, x<T> adapter) {
this.gson = gson;
this.adapter = adapter;
}

    @Override public final T a(af value) throws IOException {
// the body's character stream is created once and cached on the body
Reader reader = value.b_4;
if (reader == null) {
    reader = new af.a_2(value.c(), value.d());
    value.b_4 = reader;
}
com.google.d.d.a_2 jsonReader = gson.a(reader);
try {
T result = adapter.a(jsonReader);
// Trailing content after the first value makes the call fail instead of returning a partial
// result.
if (jsonReader.f() != com.google.d.d.c_2.END_DOCUMENT) {
    throw new m("JSON document was not fully consumed.");
}
return result;
} finally {
// Closes the body on success and on every exception.
value.close();
}
}
}
