// Stand-in for the native OLA kernel (libagnos, not rebuilt); see README.md. Without it every call
// answers OLA_NOT_SUPPORTED and writes nothing.
package ca.dalrerix.agnos.impl.ola

import ca.dalrerix.agnos.sdk.ola.types.OlaCvmEmv
import ca.dalrerix.agnos.sdk.ola.types.OlaError
import ca.dalrerix.agnos.sdk.ola.utils.Holders

object OlaEmv {
    fun getTag(tag: Int, value: Holders.SingleObjectHolder<ByteArray?>) = OlaError.OLA_NOT_SUPPORTED
    fun setTag(tag: Int, value: ByteArray) = OlaError.OLA_NOT_SUPPORTED
    fun getCVMResults(cvm: Holders.SingleObjectHolder<OlaCvmEmv?>) = OlaError.OLA_NOT_SUPPORTED
}
