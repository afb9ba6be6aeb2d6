/*
 * Sorts responses into two shapes by their first byte. A response that starts with the template
 * byte is searched for the read-record template tag, and that tag's value becomes
 * ReadRecordResponseContent. Any other response is treated as plain data, becomes
 * ReadDataResponseContent, and loses its trailing bytes. Failures become ReadRecordError.
 */
package com.sdk.readrecord;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.handler.ResponseHandler;
import com.s.ad.ReadDataResponseContent;
import com.s.ad.ReadRecordResponseContent;
import com.s.ad.ResponseContent;

import kotlin.collections.ArraysKt;

public final class ReadRecordResponseHandler implements ResponseHandler<ResponseContent, ReadRecordError> {
    // Number of trailing bytes dropped from responses that do not start with the template tag.
    private final int trailerLength = 2;
    private final byte templateTag = 112;

    @Override // com.sdk.handler.ResponseParser
    public final ResponseContent parse(byte[] data) {
        // The length check must come first because first() throws on an empty array. Empty input
        // therefore takes the plain-data branch.
        if (data.length == 0 || ArraysKt.first(data) != this.templateTag) {
            byte[] content = data;
            int i = this.trailerLength;
            // A 5-byte response keeps its first 3 bytes. A response of 2 bytes or fewer is kept
            // whole rather than cut to nothing or a negative range.
            if (data.length > i) {
                content = ArraysKt.copyOfRange(data, 0, data.length - i);
            }
            return new ReadDataResponseContent(content);
        }
        byte[] value = com.s.dt.TlvParser.findValue(data, EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.getTag());
        // A missing tag yields empty content instead of null.
        if (value == null) {
            value = new byte[0];
        }
        return new ReadRecordResponseContent(value);
    }

    @Override // com.sdk.handler.ErrorFactory
    public final ReadRecordError createError(byte[] data) {
        return new ReadRecordError(data);
    }
}
