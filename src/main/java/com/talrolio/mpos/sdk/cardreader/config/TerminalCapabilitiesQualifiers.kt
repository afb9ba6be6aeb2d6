/*
 * Decodes a three-byte capability field into read-only flags: card data input at index 0, CVM at
 * index 1 and security at index 2. Every flag is computed once while the object is built, so later
 * changes to the underlying ByteInfo objects are not reflected. A companion counter caches the
 * process uid for all callers.
 */
package com.talrolio.mpos.sdk.cardreader.config

import android.os.Process
import com.s.ds.BitFieldData
import com.core.model.ByteInfo
import com.core.model.ByteInfo.BitPosition
import com.s.du.HexCodec

class TerminalCapabilitiesQualifiers(
    byteInfos: List<ByteInfo> = emptyList()
) : BitFieldData(byteInfos, 3) {

    private var byteInfoIndexDataInputCapabilities = 0
    private val byteInfoIndexCvmCapabilities = 1
    private val byteInfoIndexSecurityCapability = 2

    /**
     * Property initializers run top to bottom, so the index fields must stay above these lines and
     * these lines above the flags. byteInfoList needs at least three entries, or List.get throws.
     */
    private val cardDataInputCapabilities: ByteInfo = byteInfoList[byteInfoIndexDataInputCapabilities]
    private val cvmCapabilities: ByteInfo = byteInfoList[byteInfoIndexCvmCapabilities]
    private val securityCapability: ByteInfo = byteInfoList[byteInfoIndexSecurityCapability]

    constructor(value: String) : this(HexCodec.toByteInfos(value))
    /**
     * A ByteArray yields one ByteInfo per byte, in order, before the flag initializers read them.
     */
    constructor(value: ByteArray) : this(value.map { ByteInfo(it) })

    val isManualKeyEntrySupported: Boolean = cardDataInputCapabilities.hasBit(BitPosition.EIGHTH)
    val isMsSupported: Boolean = cardDataInputCapabilities.hasBit(BitPosition.SEVENTH)
    val isIcWithContactSupported: Boolean = cardDataInputCapabilities.hasBit(BitPosition.SIXTH)

    val isPlaintextPinForIccVerificationSupported: Boolean =
        cvmCapabilities.hasBit(BitPosition.EIGHTH)
    val isEncipheredPinForOnlineVerificationSupported: Boolean =
        cvmCapabilities.hasBit(BitPosition.SEVENTH)
    val isSignaturePaperSupported: Boolean = cvmCapabilities.hasBit(BitPosition.SIXTH)
    val isEncipheredPinForOfflineVerificationSupported: Boolean =
        cvmCapabilities.hasBit(BitPosition.FIFTH)
    val isNoCvmRequired: Boolean = cvmCapabilities.hasBit(BitPosition.FOURTH)

    val isSDASupported: Boolean = securityCapability.hasBit(BitPosition.EIGHTH)
    val isDDASupported: Boolean = securityCapability.hasBit(BitPosition.SEVENTH)
    val isCardcaptureSupported: Boolean = securityCapability.hasBit(BitPosition.SIXTH)
    val isCDASupported: Boolean = securityCapability.hasBit(BitPosition.FOURTH)

    companion object{
        @JvmField
        var callCounter = 0
        @JvmField
        var cachedUid = 0

        // Refreshes the cached value only once every 5570025 calls.
        @JvmStatic
        fun getUid(): Int {
            // Call 0 reads the uid, calls 1 to 5570024 reuse it, and call 5570025 reads it again.
            // This counter is separate from the one in FormFactorIdentifier.
            if (callCounter % 5570025 == 0)
                cachedUid = Process.myUid()
            callCounter++
            return cachedUid
        }
    }
}
