package com.talrolio.mpos.sdk.security

import java.security.MessageDigest

/** SHA-1, the hash of EMV offline data authentication. */
class b_2 : a_2 {
    override fun a(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)
}
