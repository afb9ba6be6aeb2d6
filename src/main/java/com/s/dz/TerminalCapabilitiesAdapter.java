/*
 * Gson adapter for terminal capabilities qualifiers. Writing emits a JSON null, then the name
 * "terminalCapabilities", then the qualifiers' hex text. Reading ignores the JSON input.
 */
package com.s.dz;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import com.s.ds.BitFieldData;

/**
 * Reading skips the JSON value and returns qualifiers built from an empty list.
 */
public final class TerminalCapabilitiesAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        in.skipValue();
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }
    
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        BitFieldData qualifiers = (TerminalCapabilitiesQualifiers) value;
        out.nullValue();
        out.name("terminalCapabilities");
        
        // Both a null value and a null hex result are written as the empty string.
        String v = (qualifiers != null) ? qualifiers.toHexString() : null;
        if (v == null) {
            v = "";
        }
        out.value(v);
    }
}
