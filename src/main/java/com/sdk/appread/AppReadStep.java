/*
 * Reads the application data by running three checks in order, the AFL parse, the record check and
 * the duplicate-tag check, as one flow fed by an AppReadResolver. The framework calls run, which
 * casts its input to SdkContext and hands it to the default ProcessingStep logic.
 */
package com.sdk.appread;

import com.sdk.appreadsteps.AflCheck;
import com.sdk.appreadsteps.DuplicateTagCheck;
import com.sdk.appreadsteps.RecordCheck;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;

import org.jetbrains.annotations.NotNull;

public final class AppReadStep implements ProcessingStep {

    private final AppReadResolver resolver;

    private AppReadStep(@NotNull AppReadResolver resolver) {
        this.resolver = resolver;
    }

    public AppReadStep() {
        this(new AppReadResolver());
    }

    @Override
    public final void run(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        StepChain steps
                = new StepChain().add(new AflCheck()).add(new RecordCheck()).add(new DuplicateTagCheck());

        context.runFlow(resolver, steps);
    }

}
