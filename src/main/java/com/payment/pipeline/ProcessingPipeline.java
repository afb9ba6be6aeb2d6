/*
 * Runs a fixed chain of six processing steps against the terminal state that TerminalStateReader
 * supplies by default. It first resets per-transaction flags, prepares and verifies state, and
 * checks that two TLVs are present. Last, it may mark an online cryptogram as required in the
 * terminal transaction qualifiers.
 */
package com.payment.pipeline;

import com.payment.callback.Callback2;
import com.payment.terminalstate.TerminalState;
import com.payment.terminal.state.TerminalStateReader;
import com.s.be.CardTlvAbsentRule;
import com.payment.staterules.StateVerificationStep;
import com.payment.staterules.StatePreparationStep;
import com.s.be.ExtraTlvAbsentRule;
import com.s.be.OnlineCryptogramRule;
import com.s.be.ProcessingFlagsReset;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;

import org.jetbrains.annotations.NotNull;

public final class ProcessingPipeline implements ProcessingStep {
    /**
     * This resolver is passed to runSteps and so supplies the resolved data for the chained steps.
     * It is fixed at construction.
     */
    private final Resolver<TerminalState> resolver;

    public ProcessingPipeline() {
        this(new TerminalStateReader());
    }

    private ProcessingPipeline(@NotNull Resolver<TerminalState> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        // Order matters: the flag reset comes first so later steps start from cleared flags.
        // OnlineCryptogramRule comes after the TLV presence checks, which may abort.
        sdkContext.runSteps(this.resolver, new StepChain().add(new ProcessingFlagsReset()).add(new StatePreparationStep()).add(new ExtraTlvAbsentRule()).add(new StateVerificationStep()).add(new CardTlvAbsentRule()).add(new OnlineCryptogramRule()));
    }
}
