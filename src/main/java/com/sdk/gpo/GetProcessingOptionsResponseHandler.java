/*
 * Parses a card's processing-options response into a TlvList and wraps error bytes in a
 * GetProcessingOptionsError. Parsing looks up the value under the format-2 response template tag
 * and splits that value into TLV entries.
 */
package com.sdk.gpo;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.handler.ResponseHandler;
import com.sdk.tlv.TlvList;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetProcessingOptionsResponseHandler implements ResponseHandler<Object, ApduError> {
    @Override // com.sdk.handler.ResponseParser
    public final Object parse(byte[] data) {
        List entries;
        byte[] value = com.s.dt.TlvParser.findValue(data, EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.getTag());
        TlvList tlvList = null;
        // If the template tag is absent, or its value parses to null, the result is an empty
        // TlvList, so callers never receive null.
        if (value != null && (entries = com.s.dt.TlvParser.parse$default(value, false, false, 3, null)) != null) {
            tlvList = new TlvList(entries);
        }
        return tlvList == null ? new TlvList(CollectionsKt.emptyList()) : tlvList;
    }

    @Override // com.sdk.handler.ErrorFactory
    public final ApduError createError(byte[] data) {
        return new GetProcessingOptionsError(data);
    }
}
