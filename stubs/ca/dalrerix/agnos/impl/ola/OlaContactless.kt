// Stand-in for the native OLA kernel (libagnos, not rebuilt); see README.md. Without it every call
// answers OLA_NOT_SUPPORTED and writes nothing.
package ca.dalrerix.agnos.impl.ola

import ca.dalrerix.agnos.sdk.ola.types.AID
import ca.dalrerix.agnos.sdk.ola.types.BCD
import ca.dalrerix.agnos.sdk.ola.types.OlaError
import ca.dalrerix.agnos.sdk.ola.types.OlaErrorIndicator
import ca.dalrerix.agnos.sdk.ola.types.OlaOutcomeParameter
import ca.dalrerix.agnos.sdk.ola.types.OlaUiRequest
import ca.dalrerix.agnos.sdk.ola.utils.Holders

object OlaContactless {
    fun clean() {}
    fun flushAIDSupported() {}
    fun commitSupportedAIDs() {}

    fun addAIDSupported(aid: AID, partialAllowed: Boolean, priority: Byte, asi: ByteArray) = OlaError.OLA_NOT_SUPPORTED

    fun addDRLSupported(acl: ByteArray, floorLimit: BCD?, cvmLimit: BCD?, trxNoCvm: BCD?, kernel1Email: Boolean,
                        protectedData: Boolean, senseTA: Int) = OlaError.OLA_NOT_SUPPORTED

    fun preprocess() = OlaError.OLA_NOT_SUPPORTED
    fun buildCandidateList(count: Holders.SingleObjectHolder<Int?>) = OlaError.OLA_NOT_SUPPORTED
    fun getTagFromCandidate(tag: Int, index: Int, value: Holders.SingleObjectHolder<ByteArray?>) = OlaError.OLA_NOT_SUPPORTED
    fun getCardPreferredLanguage(language: Holders.SingleObjectHolder<CharArray?>) = OlaError.OLA_NOT_SUPPORTED
    fun finalSelectCandidate(index: Int, fci: Holders.SingleObjectHolder<Byte?>) = OlaError.OLA_NOT_SUPPORTED
    fun doTransaction() = OlaError.OLA_NOT_SUPPORTED
    fun getOutcome(outcome: Holders.SingleObjectHolder<OlaOutcomeParameter?>) = OlaError.OLA_NOT_SUPPORTED
    fun getUIRequestUponOutcome(request: Holders.SingleObjectHolder<OlaUiRequest?>) = OlaError.OLA_NOT_SUPPORTED
    fun getUIRequestRestart(request: Holders.SingleObjectHolder<OlaUiRequest?>) = OlaError.OLA_NOT_SUPPORTED
    fun getErrorIndicator(indicator: Holders.SingleObjectHolder<OlaErrorIndicator?>) = OlaError.OLA_NOT_SUPPORTED
}
