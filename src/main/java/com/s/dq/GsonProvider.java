/*
 * Builds one shared Gson, with pretty printing on and HTML escaping off, from a static builder
 * that carries adapters for ByteInfo, Tlv, CardholderVerificationMethod and byte arrays. The
 * static initializer fills the builder, gson() creates the Gson on its first call and returns the
 * cached one after that, and registerAdapter adds further adapters to the same builder.
 */
package com.s.dq;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.core.json.CardholderVerificationMethodAdapter;
import com.google.gson.GsonBuilder;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.google.gson.TypeAdapter;
import com.core.model.ByteInfo;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Provider of a [Gson] with the adapters for byte info, TLV and byte array values
 */
public final class GsonProvider {

  @NotNull
  public static final GsonProvider instance;

  private static Gson gson;

  private static final com.google.gson.GsonBuilder gsonBuilder;

  @NotNull
  public final Gson gson() {

    Gson result;
    // Adapters registered after the first call are not in the cached Gson, so registerAdapter must
    // run before gson() is first used.
    if (gson == null) {
      Gson created = gsonBuilder.create();
      GsonProvider.gson = created;
      result = created;
    } else {
      result = gson;
    }

    return result;
  }


  public final <T> void registerAdapter(@NotNull Type type, @NotNull TypeAdapter<T> adapter) {
    gsonBuilder.registerTypeAdapter(type, adapter);
  }

  private GsonProvider() {
  }

  static {
    GsonProvider provider = new GsonProvider();
    instance = provider;
    com.google.gson.GsonBuilder builder = new GsonBuilder().disableHtmlEscaping()
        .registerTypeAdapter(ByteInfo.class, new ByteInfoAdapter())
        .registerTypeAdapter(Tlv.class, new TlvAdapter())
        .registerTypeAdapter(CardholderVerificationMethod.class, new CardholderVerificationMethodAdapter());
    gsonBuilder = builder.registerTypeAdapter(byte[].class, new ByteArrayAdapter()).setPrettyPrinting();
  }
}
