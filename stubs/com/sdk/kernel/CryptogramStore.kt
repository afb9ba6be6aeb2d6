// Stand-in for the card reader's cryptogram store (reader internals); see README.md.
package com.sdk.kernel

/** Keeps the last application cryptogram once committed. */
class CryptogramStore {
    private var pending: ByteArray? = null
    var committed: ByteArray? = null
        private set

    fun setCryptogram(cryptogram: ByteArray?) {
        pending = cryptogram
    }

    fun commit() {
        committed = pending
    }
}
