package com.s.dt

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** TLV helpers under the names the data-storage and tearing models call; they use [TlvParser]. */
object DataUtils {
    @JvmStatic
    fun parseTlvs(bytes: ByteArray): List<Tlv> = TlvParser.parse(bytes, true, true)

    @JvmStatic
    fun wipe(bytes: ByteArray) = TlvParser.wipe(bytes)
}

/** The top-level TLVs of these bytes whose tag is one of [tags] (all of them when none is given). */
fun ByteArray.parseTlvs(vararg tags: String): List<Tlv> = TlvParser.filterByTags(this, *tags)
