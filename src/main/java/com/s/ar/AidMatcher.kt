package com.s.ar

import com.lorlatec.candidate.Candidate
import com.lorlatec.chain.Callback2
import com.lorlatec.chain.Handler

/**
 * Accepts a candidate whose application identifier equals the combination's, or matches partly
 * when the candidate allows partial matching.
 */
class AidMatcher : Handler {
    override fun handle(callback: Callback2, o: Any) {
        val f = o as Candidate

        val terminalKernelId = f.applicationId()
        val schemeKernelId = f.combination.applicationIdentifier
        val isEqual = terminalKernelId == schemeKernelId
        val isPartialMatch = terminalKernelId.startsWith(schemeKernelId)
        // a partial match only counts when the candidate allows it
        if (!isEqual) {
            val partialAllowed = f.allowsPartialMatch()
            if (!isPartialMatch || !partialAllowed) {
                // Rejects on no partial match, or on a partial match the candidate does not allow.
                callback.reject()
                return
            }
        }
        callback.accept(f)


    }
}
