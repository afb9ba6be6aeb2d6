/*
 * Runs the processing-restriction checks as one flow: process builds a fixed chain of six steps
 * and hands it, with the resolver, to context.runFlow. run casts its input to SdkContext, so any
 * other input type throws ClassCastException.
 */
package com.sdk.restrictionflow;

import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;
import com.s.cr.AidMatchStep;
import com.s.cr.CountryCodeMatcher;
import com.s.cr.EffectiveDateStep;
import com.s.cr.ExpirationDateStep;
import com.s.cr.RequiredDataStep;
import com.s.cr.UsageControlStep;
import com.s.processing.ProcessingRestrictionsData;
import com.sdk.restrictions.RestrictionDataResolver;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the card restriction checks against ProcessingRestrictionsData from RestrictionDataResolver, or from
 * any other resolver given to the private constructor.
 */
public final class TransactionFlow implements ProcessingStep {

    @NotNull
    private final Resolver<ProcessingRestrictionsData> resolver;

    private TransactionFlow(@NotNull Resolver<ProcessingRestrictionsData> resolver) {
        this.resolver = resolver;
    }
    public TransactionFlow() {
        this(new RestrictionDataResolver());
    }
    @Override
    public final void run(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        StepChain steps;
        // The order is required data, usage control, AID match, effective date, country code,
        // expiration date; a new chain is built on each call, so no step instance is shared
        // between runs.
        steps = new StepChain().add(new RequiredDataStep()).add(new UsageControlStep()).add(new AidMatchStep()).add(new EffectiveDateStep())
                .add(new CountryCodeMatcher())
                .add(new ExpirationDateStep());

        context.runFlow(resolver, steps);
    }

}
