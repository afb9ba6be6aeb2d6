/*
 * Builds the processing pipeline for the kernel whose toString reports DPasClKernel: configure
 * puts fifteen step instances into one StepChain and hands it to the setup through a single
 * setSteps call. The steps are added in the sequence written here. Every call creates new step
 * objects, so two setups never share a step instance.
 */
package com.s.kernel;

import com.melnonex.analysis.CardholderAnalysis;
import com.melnonex.chain.CheckChain;
import com.sdk.records2.RecordChain;
import com.s.setup.KernelSetup;
import com.s.tags.TagPreparationStep;

import org.jetbrains.annotations.NotNull;

public final class DPasKernelConfigurator implements KernelConfigurator {
    @Override
    public final void configure(@NotNull KernelSetup kernelSetup) {
        kernelSetup.setSteps(new com.s.pipeline.StepChain()
                .add(new com.s.start.KernelStartStep())
                .add(new TagPreparationStep())
                .add(new com.s.gpo.GpoRequestStep())
                .add(new com.s.gporesponse.GpoResponseStep())
                .add(new com.s.afl.AflCheckStep())
                .add(new com.s.readrecord.ReadRecordStep())
                .add(new CardholderAnalysis())
                .add(new com.s.oda.OfflineAuthStep())
                .add(new com.lorlatec.flow.PaymentFlow())
                .add(new com.s.restrictions.RestrictionsStep())
                .add(new com.sdk.launch.OfflineDataAuthenticationStep())
                .add(new com.s.analysis.ActionAnalysisStep())
                .add(new com.sdk.restrictionflow.TransactionFlow())
                .add(new CheckChain())
                .add(new RecordChain()));
    }

    @NotNull
    @Override
    public final String toString() {
        // Returns a fixed label instead of the default class-and-hash text, so every instance
        // prints the same string.
        return "DPasClKernel";
    }
}
