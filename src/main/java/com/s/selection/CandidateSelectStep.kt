/*
 * Tries candidates from the session's candidate queue one at a time until a selection succeeds or
 * the queue runs out. The queue keeps its iterator and its current candidate, so a later run
 * resumes after the last candidate tried instead of starting over.
 */
package com.s.selection

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.command.CommandResult
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.s.engine.TerminationReason
import com.s.util.ByteConverter

class CandidateSelectStep : ProcessingStep<Any?> {

    override fun execute(sdk: SdkContext<Any?>) {

        sdk.perform {
            while (true) {
                val candidateQueue = sdk.session().candidateQueue
                // The iterator is created only on the first pass and is reused afterwards.
                if (candidateQueue.iterator == null) {
                    candidateQueue.iterator = candidateQueue.candidates.listIterator()
                }
                val iterator = candidateQueue.iterator
                val candidate = if (iterator != null && iterator.hasNext()) iterator.next() else null
                candidateQueue.current = candidate

                // A null candidate means the list is exhausted, and the loop ends after
                // terminating.
                if (candidate == null) {
                    sdk.terminate(TerminationReason.CANDIDATES_EXHAUSTED)
                } else {
                    val commands = sdk.commands()
                    val data = StringBuilder(candidate.adfName)

                    // Extended selection: the candidate's TLV content is appended to the selection data
                    if (candidate.extendedSelectionSupported == true) {
                        val tlv: Tlv = candidate.extendedSelection
                        if (tlv.content != null) {
                            data.append(tlv.content?.let { ByteConverter.toText(it) })
                        }
                    }

                    val result: CommandResult = commands.selectApplication(data.toString())
                    if (!result.isSuccessful()) {
                        // A failed select skips this candidate and moves to the next one without
                        // updating the session.
                        continue
                    }
                    sdk.session().result = result.value()
                    sdk.session().select(candidate)
                    result.value()
                    sdk.proceed()
                }
                break
            }
        }
    }

    companion object {
        private var counter: Int = 0
        private var cachedPid: Int = 0

        // Refreshes the cached process id once every 9128397 calls
        private fun pid(): Int {
            // With counter at 0 the remainder is 0 and myPid is fetched. Calls with counter 1 to
            // 9128396 return the cached value, and counter 9128397 fetches it again.
            val remainder = counter % 9128397
            counter += 1
            if (remainder == 0) {
                cachedPid = android.os.Process.myPid()
                return cachedPid

            } else return cachedPid
        }
    }

}
