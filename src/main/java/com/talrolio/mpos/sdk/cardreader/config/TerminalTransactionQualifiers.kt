/*
 * Wraps the contactless reader's Terminal Transaction Qualifiers as bit flags over a list of
 * ByteInfo, built from ByteInfo objects, raw bytes or a hex string. The first byte holds the
 * reader capability flags, the second the CVM requirements, and the third the additional
 * capabilities. Flags declared as val are read only once, at construction. The CVM-required and
 * online-cryptogram-required bits are read and written through methods on the second byte.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.core.model.ByteInfo
import com.s.ds.BitFieldData
import com.s.du.HexCodec

/**
 * TTQ - Terminal Transaction Qualifiers
 * Represents information relating to the capabilities and requirements of the contactless reader.
 */
class TerminalTransactionQualifiers(private val byteList: List<ByteInfo> = emptyList()) :
        BitFieldData(byteList, 4) {

    // Read Byte Info List indices
    private var byteInfoIndexReaderCapabilities = 0
    private val byteInfoIndexReaderCvmRequirements = 1
    private val byteInfoIndexReaderAdditionalCapabilities = 2
    /**
     * These must stay declared above the flag vals, because Kotlin runs property initialisers in
     * order and the flags read these bytes.
     */
    private val readerCapabilities = byteInfoList[byteInfoIndexReaderCapabilities]
    private val readerCvmRequirements = byteInfoList[byteInfoIndexReaderCvmRequirements]
    private val readerAdditionalCapabilities = byteInfoList[byteInfoIndexReaderAdditionalCapabilities]

    // Read Byte Info
    val isMsModeSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.EIGHTH)
    val isEmvModeSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.SIXTH)
    val isEmvCcSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.FIFTH)
    val isReaderOfflineOnly =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.FOURTH)
    val isOnlinePinSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.THIRD)
    val isSignatureSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.SECOND)
    val isOdaForOnlineAuthorisationSupported =
            readerCapabilities.getIsBitX(ByteInfo.BitPosition.FIRST)


    val isCCOfflinePinSupported =
            readerCvmRequirements.getIsBitX(ByteInfo.BitPosition.SIXTH)
    val isIssuerUpdateProcessingSupported =
            readerAdditionalCapabilities.getIsBitX(ByteInfo.BitPosition.EIGHTH)
    val isConsumerDeviceCvmSupported =
            readerAdditionalCapabilities.getIsBitX(ByteInfo.BitPosition.SEVENTH)

    /**
     * Turns each raw byte into one ByteInfo, in order.
     */
    constructor(bytes: ByteArray) : this(bytes.map { ByteInfo(it) })

    /**
     * Decodes the hex text to bytes, then takes the raw-byte path.
     */
    constructor(hex: String) : this(HexCodec.decode(hex))

    /**
     * Builds the new instance from a copy of each ByteInfo rather than from the same objects.
     */
    fun copy() = TerminalTransactionQualifiers(byteInfoList.map { it.copy() })

    /**
     * Unlike the val flags, this reads the CVM byte again on every call.
     */
    fun isCvmRequired() = readerCvmRequirements.getIsBitX(ByteInfo.BitPosition.SEVENTH)

    fun isOnlineCryptogramRequired() = readerCvmRequirements.getIsBitX(ByteInfo.BitPosition.EIGHTH)

    fun setCvmRequired(value: Boolean) = readerCvmRequirements.setIsBitX(ByteInfo.BitPosition.SEVENTH, value)

    fun setOnlineCryptogramRequired(value: Boolean) = readerCvmRequirements.setIsBitX(ByteInfo.BitPosition.EIGHTH, value)
}
