package com.gardatia.adf;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.model.AdfFciTemplate;
import com.gardatia.model.ApplicationLabelInfo;
import com.gardatia.model.FciIssuerDiscretionaryData;
import com.gardatia.parser.ParserDelegate;
import com.gardatia.parser.TlvParser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FciProprietaryTemplateParser extends TlvParser {

    public FciProprietaryTemplateParser(@NotNull ParserDelegate delegate) {
        super(delegate);
    }

    @Override
    public Object parse(byte[] response) {
        // Only these tags are collected as children; anything else inside the response is ignored.
        String[] tags = {
                EmvTag.APPLICATION_LABEL.Connect(),
                EmvTag.APPLICATION_PRIORITY_INDICATOR.Connect(),
                EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect(),
                EmvTag.LANGUAGE_PREFERENCE.Connect(),
                EmvTag.ISSUER_CODE_TABLE_INDEX.Connect(),
                EmvTag.APPLICATION_PREFERRED_NAME.Connect(),
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect(),
        };

        List<Tlv> tlvChildren = com.s.dt.TlvParser.filterByTags(response, tags);

        // The local names below do not match the tags they read, so go by the tag constant and not
        // the variable name.
        Tlv file = TlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_LABEL.Connect());
        Tlv issuerIdentifier = TlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_PRIORITY_INDICATOR.Connect());
        // Pairs the label TLV with the priority indicator TLV.
        ApplicationLabelInfo fci = new ApplicationLabelInfo(file, issuerIdentifier);
        Tlv designatedName = TlvParser.findTlv(tlvChildren, EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect());
        Tlv applicationPriorityIndicator = TlvParser.findTlv(tlvChildren, EmvTag.LANGUAGE_PREFERENCE.Connect());
        Tlv applicationLabel = TlvParser.findTlv(tlvChildren, EmvTag.ISSUER_CODE_TABLE_INDEX.Connect());
        Tlv applicationFileLocator = TlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_PREFERRED_NAME.Connect());
        Tlv fciChildrenTlv = TlvParser.findTlv(tlvChildren, EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect());

        // Nested issuer discretionary data is parsed only when that tag carries content; otherwise
        // the template holds null.
        byte[] fciChildrenBytes = fciChildrenTlv.getContent();
        FciIssuerDiscretionaryData fciTemplate = fciChildrenBytes != null
                ? (FciIssuerDiscretionaryData) parseChild(fciChildrenBytes) : null;

        return new AdfFciTemplate(fci, designatedName,
                applicationPriorityIndicator,
                applicationLabel, applicationFileLocator,
                fciTemplate);
    }
}
