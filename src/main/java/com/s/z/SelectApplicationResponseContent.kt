package com.s.z

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.sdk.apdu.FciTemplate
import com.sdk.apdu.ProprietaryTemplateDataSelect

class SelectApplicationResponseContent(
    val selectApplicationResponse: FciTemplate<ProprietaryTemplateDataSelect>?
) : Clearable {

    /**
     * Checks fields in a fixed order and returns the first whose tag matches, so if two fields
     * share a tag, the earlier one in this sequence wins.
     */
    fun findByTag(tag: String): Tlv? {
        if (selectApplicationResponse == null) {
            return null
        }

        // The DF name is checked before the null template test, so it can be found even when there
        // is no proprietary template.
        if (selectApplicationResponse.dfName.tag == tag) {
            return selectApplicationResponse.dfName
        }

        if (selectApplicationResponse.proprietaryTemplate == null) {
            return null
        }

        if (selectApplicationResponse.proprietaryTemplate.firstTlv?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.firstTlv
        }

        if (selectApplicationResponse.proprietaryTemplate.fourthTlv?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.fourthTlv
        }

        if (selectApplicationResponse.proprietaryTemplate.secondTlv?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.secondTlv
        }

        if (selectApplicationResponse.proprietaryTemplate.thirdTlv?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.thirdTlv
        }

        val applicationTemplate = selectApplicationResponse.proprietaryTemplate.application

        if (applicationTemplate?.label?.tag == tag) {
            return applicationTemplate.label
        }

        if (applicationTemplate?.priority?.tag == tag) {
            return applicationTemplate.priority
        }

        val recordTemplate = selectApplicationResponse.proprietaryTemplate.fciIssuerData

        if (recordTemplate?.first?.tag == tag) {
            return recordTemplate.first
        }

        if (recordTemplate?.second?.tag == tag) {
            return recordTemplate.second
        }

        // Records are searched last; when several records carry the tag, only the first is
        // returned, and null is returned when nothing matches.
        return recordTemplate?.tlvs?.firstOrNull { it.tag == tag }
    }

    /**
     * Clears the DF name and template in place; a null response or template is skipped rather than
     * failing.
     */
    override fun clear() {
        selectApplicationResponse?.dfName?.clear()
        selectApplicationResponse?.proprietaryTemplate?.clear()
    }

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=" + selectApplicationResponse + ")"
    }
}
