package com.s.z

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.sdk.apdu.FciProprietaryTemplate
import com.sdk.apdu.SelectResponse

class SelectApplicationResponseContent(
    val selectApplicationResponse: SelectResponse<FciProprietaryTemplate>?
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
        if (selectApplicationResponse.dedicatedFileName.tag == tag) {
            return selectApplicationResponse.dedicatedFileName
        }

        if (selectApplicationResponse.proprietaryTemplate == null) {
            return null
        }

        if (selectApplicationResponse.proprietaryTemplate.applicationLabel?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.applicationLabel
        }

        if (selectApplicationResponse.proprietaryTemplate.applicationPreferredName?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.applicationPreferredName
        }

        if (selectApplicationResponse.proprietaryTemplate.secondTlv?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.secondTlv
        }

        if (selectApplicationResponse.proprietaryTemplate.issuerCodeTableIndex?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.issuerCodeTableIndex
        }

        val applicationTemplate = selectApplicationResponse.proprietaryTemplate.applicationInfo

        if (applicationTemplate?.label?.tag == tag) {
            return applicationTemplate.label
        }

        if (applicationTemplate?.pdol?.tag == tag) {
            return applicationTemplate.pdol
        }

        val recordTemplate = selectApplicationResponse.proprietaryTemplate.recordInfo

        if (recordTemplate?.primary?.tag == tag) {
            return recordTemplate.primary
        }

        if (recordTemplate?.second?.tag == tag) {
            return recordTemplate.second
        }

        // Records are searched last; when several records carry the tag, only the first is
        // returned, and null is returned when nothing matches.
        return recordTemplate?.records?.firstOrNull { it.tag == tag }
    }

    /**
     * Clears the DF name and template in place; a null response or template is skipped rather than
     * failing.
     */
    override fun clear() {
        selectApplicationResponse?.dedicatedFileName?.clear()
        selectApplicationResponse?.proprietaryTemplate?.clear()
    }

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=" + selectApplicationResponse + ")"
    }
}
