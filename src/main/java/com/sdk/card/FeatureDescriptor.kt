package com.sdk.card

import com.s.model.ByteConvertible

/** The Card Feature Descriptor a card sends (its bytes as read). */
class FeatureDescriptor(private val bytes: ByteArray) : ByteConvertible {
    override fun toByteArray(): ByteArray = bytes.copyOf()

    override fun equals(other: Any?): Boolean = other is FeatureDescriptor && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = "FeatureDescriptor(${toHexString()})"
}
