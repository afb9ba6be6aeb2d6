/*
 * Wraps a parsed SELECT application answer and looks up one of its TLV entries by tag. It checks
 * the DF name first, then the proprietary template's named fields, then its application template,
 * and finally its FCI issuer data, in that fixed order. clear wipes the held entries but keeps the
 * wrapper and its template objects.
 */
package com.s.z

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.sdk.apdu.FciTemplate
import com.sdk.apdu.ProprietaryTemplateDataSelect

class SelectApplicationResponseContent(
    val selectApplicationResponse: FciTemplate<ProprietaryTemplateDataSelect>?
) : Clearable {

    /**
     * Returns the first field whose tag matches, so if two fields carried the same tag the earlier
     * check wins. It returns null when the response is null or nothing matches.
     */
    fun findByTag(tag: String): Tlv? {
        if (selectApplicationResponse == null) {
            return null
        }

        if (selectApplicationResponse.dfName.tag == tag) {
            return selectApplicationResponse.dfName
        }

        // Without a proprietary template, only the DF name can match.
        if (selectApplicationResponse.proprietaryTemplate == null) {
            return null
        }

        if (selectApplicationResponse.proprietaryTemplate.pdol?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.pdol
        }

        if (selectApplicationResponse.proprietaryTemplate.applicationPreferredName?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.applicationPreferredName
        }

        if (selectApplicationResponse.proprietaryTemplate.languagePreference?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.languagePreference
        }

        if (selectApplicationResponse.proprietaryTemplate.issuerCodeTableIndex?.tag == tag) {
            return selectApplicationResponse.proprietaryTemplate.issuerCodeTableIndex
        }

        val applicationTemplate = selectApplicationResponse.proprietaryTemplate.application

        if (applicationTemplate?.label?.tag == tag) {
            return applicationTemplate.label
        }

        if (applicationTemplate?.priority?.tag == tag) {
            return applicationTemplate.priority
        }

        val recordTemplate = selectApplicationResponse.proprietaryTemplate.fciIssuerData

        if (recordTemplate?.logEntry?.tag == tag) {
            return recordTemplate.logEntry
        }

        if (recordTemplate?.formFactorIdentifier?.tag == tag) {
            return recordTemplate.formFactorIdentifier
        }

        // As a last resort, the issuer data's generic tlvs list is searched for its first entry
        // with the tag.
        return recordTemplate?.tlvs?.firstOrNull { it.tag == tag }
    }

    override fun clear() {
        selectApplicationResponse?.dfName?.clear()
        selectApplicationResponse?.proprietaryTemplate?.clear()
    }

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=" + selectApplicationResponse + ")"
    }
}
