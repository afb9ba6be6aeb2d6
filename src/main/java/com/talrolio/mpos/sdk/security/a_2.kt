package com.talrolio.mpos.sdk.security

/** A hash function over a byte array. */
interface a_2 {
    fun a(data: ByteArray): ByteArray
}
