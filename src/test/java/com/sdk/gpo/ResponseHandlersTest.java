package com.sdk.gpo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardatia.apdu.SecureBytes;
import com.galvevik.secure.SecureBytesCommand;
import com.s.du.HexCodec;
import com.sdk.raw.RawResponseHandler;
import com.sdk.response.RawResponse;
import com.sdk.tlv.TlvList;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResponseHandlersTest {
    @Test
    public void gpoResponseFormat2GivesItsDataObjects() {
        GetProcessingOptionsResponseHandler handler = new GetProcessingOptionsResponseHandler();
        TlvList list = (TlvList) handler.parse(HexCodec.hexToBytes("770E8202198094080801010010010200" + "9000"));
        assertEquals(List.of("82", "94"), list.tlvs.stream().map(Tlv::getTag).toList());
        assertArrayEquals(HexCodec.hexToBytes("08010100100102 00".replace(" ", "")), list.tlvs.get(1).getContent());
        // Format 1 (80) is not this handler's: no data objects.
        assertTrue(((TlvList) handler.parse(HexCodec.hexToBytes("800A19800801010010010200"))).tlvs.isEmpty());
        GetProcessingOptionsError error = (GetProcessingOptionsError) handler.createError(HexCodec.hexToBytes("6986"));
        assertTrue(error.isErrorCommandNotAllowedDisplayPresent());
        assertEquals(0x6986, error.getStatusWord());
    }

    @Test
    public void rawAndSecureResponsesKeepTheBytes() {
        byte[] response = HexCodec.hexToBytes("01029000");
        assertArrayEquals(response, ((RawResponse) new RawResponseHandler().parse(response)).bytes);

        List<Object> results = new ArrayList<>();
        ApduRequest<byte[]> request = new ApduRequest<>(new RequestHeader((byte) 0x80, (byte) 0xCA, (byte) 0x9F, (byte) 0x17), null, 0);
        com.galvevik.callback.ResultCallback<SecureBytes, ApduError> callback =
                new com.galvevik.callback.ResultCallback<>() {
                    public void onSuccess(SecureBytes content) {
                        content.clear();
                        results.add(content);
                    }

                    public void onError(ApduError error) {
                        results.add(error.getStatusWord());
                    }
                };
        byte[] answer = HexCodec.hexToBytes("9F170103" + "9000");
        new SecureBytesCommand(request, callback, sent -> answer).execute();
        assertTrue(results.get(0) instanceof SecureBytes);
        assertArrayEquals(new byte[answer.length], answer);
        new SecureBytesCommand(request, callback, sent -> HexCodec.hexToBytes("6A88")).execute();
        assertEquals(0x6A88, results.get(1));
    }
}
