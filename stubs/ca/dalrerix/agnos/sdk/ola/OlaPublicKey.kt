// Stand-in for the native OLA kernel's key store (libagnos, not rebuilt); see README.md. Without it
// every call answers OLA_NOT_SUPPORTED and writes nothing.
package ca.dalrerix.agnos.sdk.ola

import ca.dalrerix.agnos.sdk.ola.types.OlaError
import ca.dalrerix.agnos.sdk.ola.types.PublicKeyData
import ca.dalrerix.agnos.sdk.ola.utils.Holders

class OlaPublicKey {
    fun flush() {}
    fun add(key: PublicKeyData, caId: ByteArray?, status: Holders.SingleObjectHolder<Boolean?>) = OlaError.OLA_NOT_SUPPORTED
    fun commit() = OlaError.OLA_NOT_SUPPORTED
    fun find(key: OlaPublicKey, candidates: ByteArray) = OlaError.OLA_NOT_SUPPORTED
    fun getNextID(candidateListFlag: Boolean, input: Holders.SingleObjectHolder<Byte?>,
                  output: Holders.SingleObjectHolder<Byte?>) = OlaError.OLA_NOT_SUPPORTED
}
