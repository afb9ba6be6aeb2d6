package com.s.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Holds one data object, for the models that carry a TLV as a field. */
open class TlvHolder(@JvmField val tlv: Tlv) {
    override fun equals(other: Any?): Boolean = other is TlvHolder && other.tlv == tlv

    override fun hashCode(): Int = tlv.hashCode()

    override fun toString(): String = "TlvHolder(tlv=$tlv)"
}
