package com.s.dz;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.core.model.Amount;

public final class DecimalValueAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Reading consumes the JSON value and returns a zero value with a precision argument of 3.
        in.skipValue();
        return new Amount(0.0d, null, 3, null);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Amount decimalValue = (Amount) value;
        // A null value is written as a JSON null through its toString result.
        if (out != null) {
            out.value(decimalValue != null ? decimalValue.toString() : null);
        }
    }
}
