package com.gardatia.adf;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.model.FciIssuerDiscretionaryData;
import com.gardatia.parser.TlvParser;

import kotlin.collections.ArraysKt;

public final class FciParser extends TlvParser {

    @Override
    public Object parse(byte[] response) {
        // Both lookups search the whole response, not just one template.
        Tlv issuerApplicationDataTlv = TlvParser.findTlv(com.s.dt.TlvParser.filterByTags(response,
                new String[]{EmvTag.LOG_ENTRY.Connect()}), EmvTag.LOG_ENTRY.Connect());
        Tlv formFactorIdentifierTlv = TlvParser.findTlv(com.s.dt.TlvParser.filterByTags(response,
                new String[]{EmvTag.FORM_FACTOR_IDENTIFIER.Connect()}), EmvTag.FORM_FACTOR_IDENTIFIER.Connect());
        // Uses the form factor identifier when it has data, otherwise falls back to the first TLV.
        Tlv tlvObject = formFactorIdentifierTlv.getLength() == 0 ? issuerApplicationDataTlv : formFactorIdentifierTlv;
        // Trailing data starts after the chosen TLV, or at offset 0 when that TLV is empty.
        int startOffset = tlvEnd(tlvObject);

        // Every byte after startOffset is parsed as further TLVs, so when both TLVs are empty the
        // whole response is parsed again.
        return new FciIssuerDiscretionaryData(issuerApplicationDataTlv, formFactorIdentifierTlv,
                com.s.dt.DataUtils.parseTlvs(ArraysKt.copyOfRange(response, startOffset, response.length)));
    }

    private static int tlvEnd(Tlv tlv){
        // An empty TLV gives 0, meaning parse from the start of the response.
        return tlv.getLength() == 0 ? tlv.getLength() : tlv.getLastByteIndex();
    }
}
