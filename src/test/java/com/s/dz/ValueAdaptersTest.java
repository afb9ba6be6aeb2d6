package com.s.dz;

import static org.junit.Assert.assertEquals;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.model.BuildId;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class ValueAdaptersTest {

    @Test
    public void aReadAmountLeavesTheReaderAtTheNextField() throws Exception {
        JsonReader in = new JsonReader(new StringReader("{\"amount\":\"12.50\",\"currency\":\"EUR\"}"));
        in.beginObject();
        assertEquals("amount", in.nextName());
        new DecimalValueAdapter().read(in);
        assertEquals("currency", in.nextName());
    }

    @Test
    public void aBuildIdIsWrittenBeforeAnyIsRead() throws Exception {
        StringWriter text = new StringWriter();
        JsonWriter out = new JsonWriter(text);
        out.setSerializeNulls(false);
        out.beginObject();
        out.name("buildId");
        new BuildIdAdapter().write(out, new BuildId(new byte[] {1, 2, 3, 4}));
        out.endObject();
        assertEquals("{\"\":\"01020304\"}", text.toString());
    }
}
