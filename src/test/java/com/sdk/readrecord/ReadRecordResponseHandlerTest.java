package com.sdk.readrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvevik.callback.ResultCallback;
import com.galvevik.data.ScriptedCard;
import com.s.ad.ReadRecordCommand;
import com.s.ad.ResponseContent;
import com.s.du.HexCodec;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReadRecordResponseHandlerTest {
    private final List<Object> results = new ArrayList<>();
    private final ScriptedCard card = new ScriptedCard()
            .answer("00B2010C00", "70085A065413330089019000")
            .answer("00B2020C00", "0102039000")
            .answer("00B2030C00", "6A83");

    private void read(int record) {
        ApduRequest<byte[]> request = new ApduRequest<>(new RequestHeader((byte) 0, (byte) 0xB2, (byte) record, (byte) 0x0C),
                null, 0);
        new ReadRecordCommand(request, new ResultCallback<ResponseContent, ReadRecordError>() {
            public void onSuccess(ResponseContent content) {
                results.add(content);
            }

            public void onError(ReadRecordError error) {
                results.add(error);
            }
        }, card).execute();
    }

    @Test
    public void aRecordTemplateGivesItsDataObjectsOtherDataItsBytes() {
        read(1);
        read(2);
        read(3);
        List<Tlv> tlvs = ((ResponseContent) results.get(0)).getTlvs();
        assertEquals("5A", tlvs.get(0).getTag());
        assertArrayEquals(HexCodec.hexToBytes("541333008901"), tlvs.get(0).getContent());
        ResponseContent raw = (ResponseContent) results.get(1);
        assertTrue(raw.getTlvs().isEmpty());
        assertArrayEquals(new byte[]{1, 2, 3}, raw.toByteArray());
        assertEquals(0x6A83, ((ReadRecordError) results.get(2)).getStatusWord());
    }
}
