package com.talrolio.mpos.sdk.security

import java.security.MessageDigest

/** SHA-1, the hash of EMV offline data authentication. */
class Sha1 : HashFunction {
    override fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)
}
