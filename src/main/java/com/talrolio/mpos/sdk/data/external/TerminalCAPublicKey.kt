package com.talrolio.mpos.sdk.data.external

import com.s.du.HexCodec

/**
 * A certification authority public key the host holds for offline data authentication, found by the
 * RID of the card's AID and the CA public key index the card names (8F).
 */
data class TerminalCAPublicKey(
    val rid: String,
    val index: String,
    val publicKeyModulus: String?,
    val exponentInHex: String?
) {
    val exponent: ByteArray?
        get() = exponentInHex?.let { HexCodec.hexToBytes(it) }
}
