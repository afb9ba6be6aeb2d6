/*
 * Passes the match context on when the ADF name equals the configured AID, or starts with it while
 * extended selection is supported; otherwise it finishes the chain.
 */
package com.s.ar

import com.sdk.chain.Callback
import com.sdk.chain.Relay
import com.sdk.matching.MatchContext

class AidMatcher : Relay {
    override fun process(callback: Callback, value: Any) {
        val context = value as MatchContext

        val adfName = context.adfName
        val combinationAid = context.configuration.applicationIdentifier
        val isEqual = adfName == combinationAid
        val isPartialMatch = adfName.startsWith(combinationAid)
        // a partial match only counts when the candidate allows it
        if (!isEqual) {
            // For example, ADF name A0000000041010 against AID A000000004 is only a prefix match.
            val partialAllowed = context.isExtendedSelectionSupported()
            if (!isPartialMatch || !partialAllowed) {
                callback.finish()
                return
            }
        }
        callback.next(context)


    }
}
