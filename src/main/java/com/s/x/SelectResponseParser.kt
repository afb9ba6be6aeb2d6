/*
 * Turns the raw answer to a SELECT command into an FciTemplate. parseFci pulls out the DF name and
 * the FCI proprietary template, and the child parser given at construction turns the template's
 * bytes into typed data. parse and parseTemplate both just call parseFci.
 */
package com.s.x

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.DEDICATED_FILE_DF_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.s.dt.parseTlvs
import com.sdk.apdu.FciTemplate

class SelectResponseParser<FciTemplateData : Clearable> :
    BaseTlvParser<FciTemplate<FciTemplateData>, FciTemplateData> {

    constructor(childParser: Parser<FciTemplateData>) : super(childParser)

    override fun parse(raw: ByteArray): FciTemplate<FciTemplateData> = parseFci(raw)

    /** The FCI template (6F) content of a SELECT answer, parsed: see [parseFci]. */
    fun parseTemplate(raw: ByteArray): FciTemplate<FciTemplateData> = parseFci(raw)

    fun parseFci(raw: ByteArray): FciTemplate<FciTemplateData> {

        val tlvs = raw.parseTlvs(DEDICATED_FILE_DF_NAME.tag, FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.tag)

        // A missing DF name becomes an empty Tlv holding only its tag, so dfName is never null.
        val dedicatedFileName = tlvs.firstOrNull {
            it.tag == DEDICATED_FILE_DF_NAME.tag
        } ?: Tlv(tag = DEDICATED_FILE_DF_NAME.tag)

        val fciTemplate = tlvs.firstOrNull {
            it.tag == FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.tag
        }

        // The template data stays null when the proprietary template is absent or its content is
        // null.
        return FciTemplate(
            dedicatedFileName,
            fciTemplate?.content?.let { parseChild(it) }
        )
    }
}
