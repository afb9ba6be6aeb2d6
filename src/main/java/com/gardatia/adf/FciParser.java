/*
 * Splits FCI issuer discretionary data into log entry and form factor identifier TLVs. All bytes
 * after the chosen TLV are parsed as further TLVs, and the three parts go into an
 * FciIssuerDataSelect.
 */
package com.gardatia.adf;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.FciIssuerDataSelect;
import com.s.x.BaseTlvParser;

import kotlin.collections.ArraysKt;

public final class FciParser extends BaseTlvParser {

    @Override
    public Object parse(byte[] response) {
        Tlv logEntryTlv = BaseTlvParser.findTlv(com.s.dt.TlvParser.filterByTags(response,
                new String[]{EmvTag.LOG_ENTRY.getTag()}), EmvTag.LOG_ENTRY.getTag());
        Tlv formFactorIdentifierTlv = BaseTlvParser.findTlv(com.s.dt.TlvParser.filterByTags(response,
                new String[]{EmvTag.FORM_FACTOR_IDENTIFIER.getTag()}), EmvTag.FORM_FACTOR_IDENTIFIER.getTag());
        // The form factor identifier is preferred whenever its length is non-zero; otherwise the
        // offset comes from the log entry.
        Tlv tlvObject = formFactorIdentifierTlv.getLength() == 0 ? logEntryTlv : formFactorIdentifierTlv;
        int startOffset = tlvEnd(tlvObject);

        return new FciIssuerDataSelect(logEntryTlv, formFactorIdentifierTlv,
                com.s.dt.DataUtils.parseTlvs(ArraysKt.copyOfRange(response, startOffset, response.length)));
    }

    /**
     * An empty TLV gives offset 0, so the whole response goes to parseTlvs.
     */
    private static int tlvEnd(Tlv tlv){
        return tlv.getLength() == 0 ? tlv.getLength() : tlv.getLastByteIndex();
    }
}
