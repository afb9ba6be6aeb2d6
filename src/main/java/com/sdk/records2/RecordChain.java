/*
 * Runs three record steps in order over a RecordCheckData snapshot that the resolver builds from
 * the context: initial, check, then final. context.runChain links the resolver to the step chain,
 * the same way CheckChain does for the terminal action analysis checks.
 */
package com.sdk.records2;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.sdk.recordchecks.FinalRecordStep;
import com.sdk.recordchecks.InitialRecordStep;
import com.sdk.recordchecks.RecordCheckStep;
import com.sdk.recorddata.RecordCheckData;
import com.sdk.recorddata.RecordCheckDataResolver;

import org.jetbrains.annotations.NotNull;

public final class RecordChain implements ProcessingStep {

    @NotNull
    private final Resolver<RecordCheckData> records;

    /**
     * The constructor is private, so outside callers always get RecordCheckDataResolver through
     * the no-argument constructor.
     */
    private RecordChain(@NotNull Resolver<RecordCheckData> resolver) {

        this.records = resolver;
    }

    public RecordChain() {

        this(new RecordCheckDataResolver());
    }

    @Override
    public final void handle(Callback2 callback2, Object obj) {

        // The cast requires obj to be an SdkContext; any other type throws ClassCastException.
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext context) {

        // Steps run in add order, and a new chain and new step objects are built for each process
        // call.
        context.runChain(records, new StepChain().add(new InitialRecordStep()).add(new RecordCheckStep()).add(new FinalRecordStep()));
    }
}
