/*
 * Waits out the current UI request's hold time before letting the flow continue, then shows any
 * pending request.
 */
package com.lorlatec.uisteps

import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorlatec.uistate.UiState

class HoldTimeStep : ProcessingStep<Any?> {
    private var defaultHoldTime = 0L
    private val multiplier = 100


    override fun execute(context: SdkContext<Any?>) {
        val session = context.state() as UiState
        // A missing request or hold time falls back to 0.
        var holdTime: Long = session.uiRequest?.holdTime?.toLong() ?: defaultHoldTime

        // For example, a hold time of 5 becomes 500 before it is posted.
        holdTime *= multiplier
        val config = context.config()
        // If delay is disabled or the result is 0, the step proceeds at once and shows no pending
        // request.
        if (config.delayEnabled && holdTime > defaultHoldTime) {
            context.postDelayed(holdTime) {
                val pending = (context.state() as UiState).pendingRequest
                pending?.let { context.showUiRequest(it) }
                context.proceed()
            }
        } else {
            context.proceed()
        }
    }
}
