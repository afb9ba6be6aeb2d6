package com.sdk.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.core.model.Amount;
import com.s.du.HexCodec;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import java.util.Currency;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TransactionTlvMapperTest {
    private final TransactionData data = new TransactionData(new Amount(12.34, null), new Amount(5.0, null),
            Currency.getInstance("EUR"), new GregorianCalendar(2024, 1, 29).getTime(),
            TransactionType.PURCHASE_WITH_CASHBACK);

    private String hex(String tag) {
        Tlv tlv = TransactionTlvMapper.tlvFor(data, tag);
        return tlv.getTag() + ":" + HexCodec.encode(tlv.getContent());
    }

    @Test
    public void transactionDataBecomesItsEmvDataObjects() {
        assertEquals("9F02:000000001234", hex("9F02"));
        assertEquals("81:000000001234", hex("81"));
        assertEquals("9F03:000000000500", hex("9F03"));
        assertEquals("5F2A:0978", hex("5F2A"));
        assertEquals("9F3A:0978", hex("9F3A"));
        assertEquals("9C:09", hex("9C"));
        assertEquals("9A:240229", hex("9A"));
        assertNull(TransactionTlvMapper.tlvFor(data, "9F37"));
    }
}
