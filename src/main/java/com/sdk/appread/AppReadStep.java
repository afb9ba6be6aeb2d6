package com.sdk.appread;

import com.sdk.appreadsteps.AflCheck;
import com.sdk.appreadsteps.DuplicateTagCheck;
import com.sdk.appreadsteps.RecordCheck;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the application-read checks against state built by its own resolver, so callers only need
 * the no-argument constructor.
 */
public final class AppReadStep implements ProcessingStep {

    private final AppReadResolver connection;

    private AppReadStep(@NotNull AppReadResolver connect) {
        this.connection = connect;
    }

    public AppReadStep() {
        this(new AppReadResolver());
    }

    @Override
    public final void run(Callback2 connect, Object build) {
        ProcessingStep.DefaultImpls.run(this, connect, (SdkContext) build);
    }

    @Override
    public final void process(@NotNull SdkContext build) {
        // The order is fixed: the AFL is parsed first, then records are checked, and duplicate
        // tags are checked last over everything read.
        StepChain connect
                = new StepChain().add(new AflCheck()).add(new RecordCheck()).add(new DuplicateTagCheck());

        build.runFlow(connection, connect);
    }

}
