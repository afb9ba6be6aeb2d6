/*
 * Builds FciIssuerDataPpse from a PPSE directory record. It finds the next application template
 * and turns its ADF name, label, priority, kernel ID and extended selection TLVs into a
 * DirectoryEntry. It then continues on the bytes after that template until none remain, numbering
 * entries in the order found.
 */
package com.gardatia.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.HexCodec;
import com.sdk.apdu.CardApplication;
import com.sdk.apdu.FciIssuerDataPpse;
import com.sdk.apdu.DirectoryEntry;
import com.s.x.BaseTlvParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class RecordListParser extends BaseTlvParser {

    private final String fallbackHex = "0F";
    /**
     * Built once per parser and reused for every entry that lacks a priority indicator.
     */
    private final Tlv fallbackTlv = new Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag(), HexCodec.hexToBytes(fallbackHex));

    private void collectEntries(byte[] readResponse, List<DirectoryEntry> entries, int recordNumber) {
        while (true) {
            byte[] applicationTemplateBytes = com.s.dt.TlvParser.findValue(readResponse, EmvTag.APPLICATION_TEMPLATE.getTag());
            // When no further application template is found the scan ends, so a response with none
            // yields an empty entry list.
            if (applicationTemplateBytes == null) return;
            String[] tags = {
                    EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.getTag(),
                    EmvTag.APPLICATION_LABEL.getTag(),
                    EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag(),
                    EmvTag.KERNEL_ID.getTag(),
                    EmvTag.EXTENDED_SELECTION.getTag()
            };

            List<Tlv> tlvChildren = com.s.dt.TlvParser.filterByTags(applicationTemplateBytes, tags);

            Tlv applicationDedicatedFileTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.getTag());
            Tlv applicationLabelTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_LABEL.getTag());

            // A missing priority indicator falls back to 0x0F
            Tlv applicationPriorityIndicatorTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag());
            if (applicationPriorityIndicatorTlv.getContent() == null) {
                applicationPriorityIndicatorTlv = fallbackTlv;
            }

            CardApplication labelPriority = new CardApplication(applicationLabelTlv, applicationPriorityIndicatorTlv);
            Tlv kernelIdTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.KERNEL_ID.getTag());
            Tlv extendedSelectionTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.EXTENDED_SELECTION.getTag());

            DirectoryEntry ppseDirectoryItem = new DirectoryEntry(applicationDedicatedFileTlv, labelPriority,
                    kernelIdTlv, extendedSelectionTlv, recordNumber);

            entries.add(ppseDirectoryItem);

            // Stops when no bytes follow this application template.
            int nextStart = indexOf(readResponse, applicationTemplateBytes) + applicationTemplateBytes.length;
            // Example: a 10-byte value found at index 4 of a 30-byte slice gives nextStart 14, so
            // bytes 14 to 29 are scanned next. An empty value found at index 0 gives 0 and breaks,
            // which keeps the loop from rescanning the same bytes forever.
            if(nextStart <= 0 || readResponse.length <= nextStart) break;

            // Continue with the bytes that follow this application template
            readResponse = ArraysKt.copyOfRange(readResponse, nextStart,
                    readResponse.length);

            // Each later template in the same response gets the next number, so three templates
            // carry 0, 1 and 2.
            recordNumber++;
        }
    }

    /**
     * Plain scan for the first index where part matches data byte for byte, or -1 if there is
     * none; an empty part matches at 0.
     */
    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @Override
    public Object parse(byte[] readResponse) {
        ArrayList<DirectoryEntry> entries = new ArrayList<>();
        // Numbering starts at 0 for the first template in this response.
        collectEntries(readResponse, entries, 0);
        return new FciIssuerDataPpse(entries);
    }
}
