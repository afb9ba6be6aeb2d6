package com.lorlatec.uisteps

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.resolver.Variant
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorlatec.listener.PromptListener
import com.lorlatec.uistate.UiState

/**
 * Shows the display message as a prompt and waits; the flow only moves on when the registered
 * listener fires or the prompt's action ends the transaction.
 */
class PromptStep : ProcessingStep<Any?> {
    override fun execute(context: SdkContext<Any?>) {
        val session = (context.state() as UiState)
        // The lambda passed here ends the transaction (processing error) instead of proceeding.
        val prompt = context.showPrompt(session.displayMessage) {
            context.endApplication(Variant.SECOND, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, true)
        }

        // once the listener fires, close the prompt and continue
        context.events().register(object : PromptListener {
            override fun onEvent() {
                // Closes the prompt and reports it closed before proceed, so the next step starts
                // with no prompt showing.
                prompt.close()
                context.onPromptClosed()
                context.proceed()
            }
        })
    }
}
