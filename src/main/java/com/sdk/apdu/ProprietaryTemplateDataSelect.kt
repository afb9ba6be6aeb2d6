/*
 * Collects the optional parts of a proprietary template: a CardApplication, four TLVs and an
 * FciIssuerDataSelect, each nullable and reassignable. clear() reaches whichever parts are present
 * but keeps the references, so afterwards the object still holds the same, now cleared, children.
 * Equality and hashing cover all six fields, and toString goes through ObjectDescriber.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.s.du.ObjectDescriber

class ProprietaryTemplateDataSelect(
        @JvmField var application: CardApplication?,
        @JvmField var pdol: Tlv?,
        @JvmField var languagePreference: Tlv?,
        @JvmField var issuerCodeTableIndex: Tlv?,
        @JvmField var applicationPreferredName: Tlv?,
        @JvmField var fciIssuerData: FciIssuerDataSelect?
) : Clearable {

    /**
     * Private, so only code inside this class can create the all-null instance.
     */
    private constructor() : this(null, null, null, null, null, null)

    override fun clear() {
        application?.clear()
        pdol?.clear()
        languagePreference?.clear()
        issuerCodeTableIndex?.clear()
        applicationPreferredName?.clear()
        fciIssuerData?.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProprietaryTemplateDataSelect

        if (application != other.application) return false
        if (pdol != other.pdol) return false
        if (languagePreference != other.languagePreference) return false
        if (issuerCodeTableIndex != other.issuerCodeTableIndex) return false
        if (applicationPreferredName != other.applicationPreferredName) return false
        if (fciIssuerData != other.fciIssuerData) return false

        return true
    }

    /**
     * Each absent field contributes 0 before the next multiply by 31, so an instance with all six
     * fields null hashes to 0. Because the fields are var, reassigning one changes the hash, so an
     * instance should not be altered while it sits in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = application?.hashCode() ?: 0
        result = 31 * result + (pdol?.hashCode() ?: 0)
        result = 31 * result + (languagePreference?.hashCode() ?: 0)
        result = 31 * result + (issuerCodeTableIndex?.hashCode() ?: 0)
        result = 31 * result + (applicationPreferredName?.hashCode() ?: 0)
        result = 31 * result + (fciIssuerData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
