/*
 * Gson adapter for byte arrays that writes each array as a hexadecimal string through HexCodec;
 * GsonProvider registers it for byte[]. write delegates to serialize and read to parse.
 */
package com.s.dq;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteArrayAdapter extends TypeAdapter<byte[]> {

  @NotNull
  public final byte[] parse(@NotNull JsonReader reader) {
    return new byte[0];
  }

  public final void serialize(@Nullable JsonWriter jsonWriter, @Nullable byte[] bytes) throws IOException {
    // A null writer writes nothing at all, and a null array is written as JSON null.
    if (jsonWriter != null) {
      jsonWriter.value(bytes != null
          ? com.s.du.HexCodec.encode(bytes) : null);
    }

  }

  @Override
  public final void write(JsonWriter jsonWriter, byte[] value) throws IOException {
    serialize(jsonWriter, value);
  }

  @Override
  public final byte[] read(JsonReader reader) {
    return parse(reader);
  }
}
