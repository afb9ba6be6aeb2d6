package com.s.dz;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import com.s.ds.BitFieldData;

/**
 * A TypeAdapter for the TerminalTransactionQualifiers class.
 * Writes TerminalTransactionQualifiers instances as a hex string;
 * reading yields empty TerminalTransactionQualifiers instances.
 */
public final class TerminalTransactionQualifiersAdapter extends TypeAdapter {
    /**
     * Reading skips the input JSON value and always returns qualifiers built from an empty list.
     */
    @Override
    public final Object read(JsonReader in) {
        try {
            in.skipValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return new TerminalTransactionQualifiers(CollectionsKt.emptyList());
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        BitFieldData qualifiers = (TerminalTransactionQualifiers) value;
        // The write order is a null, the name, then the value. Changing it changes the output
        // stream.
        out.nullValue();
        out.name("terminalTransactionQualifiers");

        String v = qualifiers != null ? qualifiers.toHexString() : null;
        // A null qualifiers object or a null hex string both serialise as "".
        if (v == null) {
            v = "";
        }
        out.value(v);
    }
}
