/*
 * Runs the terminal action analysis checks as one chain. The resolver builds a
 * TerminalActionAnalysisData snapshot from the context, and context.runChain hands it to five
 * checks. The add calls fix their order: application status, offline data authentication failure,
 * service restriction, expiry, then effective date. Each check either calls proceed or picks
 * another outcome itself.
 */
package com.melnonex.chain;

import com.s.db.AppStatusCheck;
import com.s.db.EffectiveDateCheck;
import com.s.db.ExpiryCheck;
import com.s.db.OdaFailureCheck;
import com.s.db.ServiceRestrictionCheck;
import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.actiondata.TerminalActionAnalysisDataResolver;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;

import org.jetbrains.annotations.NotNull;

public final class CheckChain implements ProcessingStep {

    @NotNull
    private final Resolver<TerminalActionAnalysisData> resolver;

    /**
     * The constructor is private, so outside callers always get TerminalActionAnalysisDataResolver
     * through the public constructor.
     */
    private CheckChain(@NotNull Resolver<TerminalActionAnalysisData> resolver) {
        this.resolver = resolver;
    }

    public CheckChain() {
        this(new TerminalActionAnalysisDataResolver());
    }

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        // A new StepChain and new check objects are built on each process call.
        context.runChain(resolver, new StepChain().add(new AppStatusCheck()).add(new OdaFailureCheck()).add(new ServiceRestrictionCheck()).add(new ExpiryCheck()).add(new EffectiveDateCheck()));
    }
}
