package com.s.ds

import com.core.model.ByteInfo
import com.s.model.ByteConvertible

/**
 * Base of the fixed-size bit-field data objects (TTQ, TCQ, TSI, TVR, AUC, ...): a list of
 * [ByteInfo], one a byte, that the subclasses read and set by bit.
 */
abstract class BitFieldData(byteInfos: List<ByteInfo>, size: Int) : ByteConvertible {

    /** From raw bytes; no bytes give [byteCount] zero bytes. */
    constructor(bytes: ByteArray? = null, byteCount: Int) :
        this((bytes ?: ByteArray(byteCount)).map { ByteInfo(it) }, byteCount)

    val byteInfoList: List<ByteInfo> = byteInfos

    override fun toByteArray(): ByteArray = ByteArray(byteInfoList.size) { byteInfoList[it].toByte() }

    override fun equals(other: Any?): Boolean =
        other is BitFieldData && other.javaClass == javaClass && other.byteInfoList == byteInfoList

    override fun hashCode(): Int = byteInfoList.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(${toHexString()})"
}
