/*
 * Builds a ProprietaryTemplateDataSelect from a proprietary template. It keeps only the seven
 * listed tags and picks each one out by tag, pairing the label with the priority indicator in a
 * CardApplication. The issuer discretionary data content is parsed through the constructor's
 * delegate by parseChild.
 */
package com.gardatia.adf;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.ProprietaryTemplateDataSelect;
import com.sdk.apdu.CardApplication;
import com.sdk.apdu.FciIssuerDataSelect;
import com.sdk.handler.ResponseParser;
import com.s.x.BaseTlvParser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FciProprietaryTemplateParser extends BaseTlvParser {

    public FciProprietaryTemplateParser(@NotNull ResponseParser delegate) {
        super(delegate);
    }

    @Override
    public Object parse(byte[] response) {
        String[] tags = {
                EmvTag.APPLICATION_LABEL.getTag(),
                EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag(),
                EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.getTag(),
                EmvTag.LANGUAGE_PREFERENCE.getTag(),
                EmvTag.ISSUER_CODE_TABLE_INDEX.getTag(),
                EmvTag.APPLICATION_PREFERRED_NAME.getTag(),
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag(),
        };

        // Tags not listed here are dropped before lookup, so adding a field means adding its tag
        // to this array too.
        List<Tlv> tlvChildren = com.s.dt.TlvParser.filterByTags(response, tags);

        Tlv applicationLabel = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_LABEL.getTag());
        Tlv applicationPriorityIndicator = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag());
        CardApplication application = new CardApplication(applicationLabel, applicationPriorityIndicator);
        Tlv pdol = BaseTlvParser.findTlv(tlvChildren, EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.getTag());
        Tlv languagePreference = BaseTlvParser.findTlv(tlvChildren, EmvTag.LANGUAGE_PREFERENCE.getTag());
        Tlv issuerCodeTableIndex = BaseTlvParser.findTlv(tlvChildren, EmvTag.ISSUER_CODE_TABLE_INDEX.getTag());
        Tlv applicationPreferredName = BaseTlvParser.findTlv(tlvChildren, EmvTag.APPLICATION_PREFERRED_NAME.getTag());
        Tlv fciChildrenTlv = BaseTlvParser.findTlv(tlvChildren, EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag());

        // Null content means the issuer discretionary data tag was absent; then no child parse
        // runs and the result carries a null template.
        byte[] fciChildrenBytes = fciChildrenTlv.getContent();
        // The cast needs the delegate to return FciIssuerDataSelect, as FciParser does, or a
        // ClassCastException is thrown.
        FciIssuerDataSelect fciTemplate = fciChildrenBytes != null
                ? (FciIssuerDataSelect) parseChild(fciChildrenBytes) : null;

        return new ProprietaryTemplateDataSelect(application, pdol,
                languagePreference,
                issuerCodeTableIndex, applicationPreferredName,
                fciTemplate);
    }
}
