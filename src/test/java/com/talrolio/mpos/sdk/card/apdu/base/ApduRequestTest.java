package com.talrolio.mpos.sdk.card.apdu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.du.HexCodec;
import com.s.statuscheck.SuccessStatusCheck;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

public class ApduRequestTest {

    @Test
    public void commandsAndAnswersAsBytes() {
        byte[] ppse = "2PAY.SYS.DDF01".getBytes();
        RequestData<byte[]> data = new RequestData<byte[]>() {
            @NotNull
            @Override
            public byte[] getData() {
                return ppse;
            }

            @NotNull
            @Override
            public byte[] toByteArray() {
                return ppse;
            }
        };
        ApduRequest<byte[]> select = new ApduRequest<>(new RequestHeader((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00), data, 0);
        assertEquals("00A404000E325041592E5359532E444446303100", HexCodec.encode(select.toByteArray()));
        assertEquals("00B2010C", HexCodec.encode(new ApduRequest<>(new RequestHeader((byte) 0, (byte) 0xB2, (byte) 1, (byte) 0x0C), null, null).toByteArray()));

        ByteArrayApduResponse failed = new ByteArrayApduResponse(new byte[0], new ApduError(HexCodec.decode("6400")));
        assertFalse(failed.isSuccessful());
        assertTrue(failed.isExecutionFailed());
        ByteArrayApduResponse refused = new ByteArrayApduResponse(new byte[0], new ApduError(HexCodec.decode("6986")));
        assertFalse(refused.isExecutionFailed());
        assertEquals(0x6986, refused.getError().getStatusWord());
        assertTrue(new ByteArrayApduResponse(HexCodec.decode("9000"), null).isSuccessful());

        SuccessStatusCheck success = new SuccessStatusCheck();
        assertTrue(success.isValid(HexCodec.decode("6F009000")));
        assertFalse(success.isValid(HexCodec.decode("6A82")));
        assertFalse(success.isValid(HexCodec.decode("90")));
    }
}
