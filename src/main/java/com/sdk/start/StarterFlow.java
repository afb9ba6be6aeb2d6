/*
 * Runs CardFlagsFlow and then a step that reads the K, L and M flags from the processing data; the
 * reading step also keeps a static call counter and a cached uid.
 */
package com.sdk.start;

import com.sdk.callback.Callback2;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Starter flow of the SDK.
 */
public final class StarterFlow implements ProcessingStep {

    private final CardFlagsFlow coreSteps = new CardFlagsFlow();

    /**
     * Reads the three flags into locals and proceeds without changing any state.
     */
    private final ProcessingStep flagsReadStep = new ProcessingStep() {
        public static int uid;
        public static int calls;

        @Override
        public final void invoke(Callback2 callback, Object input) {
            ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
        }

        /**
         * Returns the cached process uid, refreshing it once every 5741948 calls.
         */
        public static int sampleUid() {
            // Calls 0, 5741948, 11483896 and so on fetch the uid again; other calls return the
            // cached value, which is 0 until the first call.
            int count = calls;
            int remainder = count % 5741948;
            calls = count + 1;
            if (remainder != 0) {
                return uid;
            }
            return uid = android.os.Process.myUid();
        }

        @Override
        public final void execute(@NotNull SdkContext sdkContext) {
            boolean kFlag = sdkContext.getProcessingData().kFlag;
            boolean lFlag = sdkContext.getProcessingData().lFlag;
            boolean mFlag = sdkContext.getProcessingData().mFlag;
            sdkContext.proceed();
        }
    };

    private final PreFlowStep preFlowStep = new PreFlowStep();

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Connects the sub-flows in order.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // coreSteps goes first so that the flags read by flagsReadStep have already been set in
        // the same run.
        sdkContext.runFlow(new StepChain().add(coreSteps).add(flagsReadStep));
    }
}
