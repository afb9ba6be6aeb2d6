package com.sdk.preselection;

import com.s.pipeline.StepErrors;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.resolver.Variant;
import com.s.combination.CombinationSelection;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Combination selection needs at least one combination that pre-processing kept; without one the
 * card cannot be used contactless, and the application ends asking for another interface or card.
 */
public final class PreSelectionStep implements ProcessingStep<CombinationSelection> {
    @Override
    public final void process(@NotNull SdkContext<CombinationSelection> context) {
        if (context.getState().getPairs().isEmpty()) {
            StepErrors.Companion.fail(context, Variant.SECOND, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
                    false);
            return;
        }
        context.proceed();
    }
}
