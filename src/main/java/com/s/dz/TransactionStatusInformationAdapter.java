/*
 * Gson adapter for transaction status information. Writing emits a JSON null, then the name "TSI",
 * then the value's hex text, or empty text when the value or its hex form is null. Reading
 * discards the JSON value and returns a default instance. It also keeps a static, counter-based
 * cache of the heap limit that every caller shares.
 */
package com.s.dz;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.s.ds.BitFieldData;
import com.s.status.TransactionStatusInformation;

public final class TransactionStatusInformationAdapter extends TypeAdapter {
    public static int cachedMaxMemory;
    public static int callCount;

    // Refreshes the cached maximum heap size once every 6445230 calls
    public static int getMaxMemory() {
        // With count 0 the remainder is 0, so the first call reads the runtime. Counts 1 to
        // 6445229 return the cache, and count 6445230 reads it again.
        int count = callCount;
        int i = count % 6445230;
        callCount = count + 1;
        if (i != 0) {
            return cachedMaxMemory;
        }
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        cachedMaxMemory = maxMemory;
        return maxMemory;
    }

    @Override
    public final Object read(JsonReader in) {
        // Reading consumes the JSON value and returns a default instance.
        try {
            in.skipValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return new TransactionStatusInformation();
    }
    
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        BitFieldData tsi = (TransactionStatusInformation) value;
        out.nullValue();
        out.name("TSI");
        String v = tsi != null ? tsi.toHexString() : null;
        if (v == null) {
            v = "";
        }
        out.value(v);
    }
}
