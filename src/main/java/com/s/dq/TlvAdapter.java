/*
 * Gson adapter that writes a Tlv as the one-field object {"tlv": text}, with the text coming from
 * String.valueOf; GsonProvider registers it for Tlv.
 */
package com.s.dq;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TlvAdapter extends TypeAdapter {

  @NotNull
  public final Tlv parse(@NotNull JsonReader reader) {
    return new Tlv("", null, 0, 0, 14, null);
  }

  public final void serialize(@NotNull JsonWriter jsonWriter, @Nullable Tlv tlv) throws IOException {
    jsonWriter.beginObject();
    jsonWriter.name("tlv");
    // String.valueOf writes a null Tlv as the text "null" inside the object, not as JSON null.
    jsonWriter.value(String.valueOf(tlv));
    jsonWriter.endObject();
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object value) throws IOException {
    serialize(jsonWriter, (Tlv) value);
  }

  @Override
  public final Object read(JsonReader reader) {
    return parse(reader);
  }
}
