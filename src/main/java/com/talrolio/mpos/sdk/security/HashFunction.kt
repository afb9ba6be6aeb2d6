package com.talrolio.mpos.sdk.security

/** A hash function over a byte array. */
interface HashFunction {
    fun hash(data: ByteArray): ByteArray
}
