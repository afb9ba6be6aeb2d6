/*
 * Pipeline step that ends processing when the card has expired or the dashboard is open, and
 * otherwise passes control on with proceed().
 */
package com.sdk.checks;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.state.TransactionState;

import org.jetbrains.annotations.NotNull;

public final class CompletionCheck implements ProcessingStep {
	
	@Override
	public final void dispatch(Callback2 callback, Object object) {
		// The argument must be an SdkContext, or the cast throws.
		ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) object);
	}

	@Override
	public final void process(@NotNull SdkContext context) {
		TransactionState state = (TransactionState) context.state();
		if (state.cardExpired) {
			context.complete();
		} else if (state.dashboardOpen) {
			context.complete();
		} else {
			context.proceed();
		}
	}
}
