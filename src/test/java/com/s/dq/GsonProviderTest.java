package com.s.dq;

import static org.junit.Assert.assertEquals;

import com.core.model.ByteInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.s.du.HexCodec;
import com.s.du.JsonUtil;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

public class GsonProviderTest {

    static final class KernelRecord {
        final Tlv amount = new Tlv("9F02", HexCodec.decode("000000001234"));
        final byte[] unpredictableNumber = HexCodec.decode("0A1B2C3D");
        final ByteInfo cvmResults = new ByteInfo((byte) 0x42);
        final byte[] missing = null;
    }

    @Test
    public void writesKernelDataWithItsAdapters() {
        JsonObject json = JsonParser.parseString(JsonUtil.toJson(new KernelRecord())).getAsJsonObject();
        assertEquals("Tlv(tag=9F02, content=000000001234)", json.getAsJsonObject("amount").get("tlv").getAsString());
        assertEquals("0A1B2C3D", json.get("unpredictableNumber").getAsString());
        assertEquals("42", json.getAsJsonObject("cvmResults").get("byteInfo").getAsString());
        // Nulls are left out, as Gson does by default.
        assertEquals(3, json.size());
    }
}
