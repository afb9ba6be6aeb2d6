/*
 * Gson adapter that writes a ByteInfo as a one-field JSON object holding its toString text under
 * the key "byteInfo"; GsonProvider registers it for ByteInfo. write handles null itself and casts
 * every other value before calling serialize.
 */
package com.s.dq;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.core.model.ByteInfo;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class ByteInfoAdapter extends TypeAdapter {

  private final String fieldName = "byteInfo";

  @NotNull
  public final ByteInfo parse(@NotNull JsonReader reader) {
    return new ByteInfo(new boolean[0]);
  }

  public final void serialize(@NotNull JsonWriter jsonWriter,
      @NotNull ByteInfo byteInfo) throws IOException {
    jsonWriter.beginObject();
    jsonWriter.name(this.fieldName);
    jsonWriter.value(byteInfo.toString());
    jsonWriter.endObject();
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object value) throws IOException {
    // A null value becomes JSON null rather than an object, so serialize never receives null.
    if (value == null) {
      jsonWriter.nullValue();
      return;
    }
    serialize(jsonWriter, (ByteInfo) value);
  }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    // The whole incoming value is skipped, so the reader ends up positioned after it.
    reader.skipValue();
    return parse(reader);
  }
}
