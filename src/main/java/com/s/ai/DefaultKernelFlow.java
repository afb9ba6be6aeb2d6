/*
 * Builds step chains for starting, going online, continuing and moving to the next candidate of a
 * card transaction, and runs them on the session. Every chain ends in DispatchStep, which looks up
 * the registered kernel configurators and hands the context to one of them. Those configurators
 * live in the outer instance's handlers map, which all the inner steps share. OutcomeListener
 * wraps the session's listener: it restarts or advances selection for some outcome types and
 * passes the rest through.
 */
package com.s.ai;

import app.cardreader.Candidate;
import candidates.CandidateQueue;
import selection.KernelKey;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.callback.StepCallback;
import com.s.kernel.KernelConfigurator;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.s.pipeline.StepErrors;
import com.s.postcapture.PostCaptureStep;
import com.s.preprocessing.PreProcessingStep;
import com.s.selection.CandidateSelectStep;
import com.sdk.combination.CombinationSelectionStep;
import com.s.start.StartStep;
import com.s.transaction.TransactionCallbacks;
import com.s.transaction.TransactionSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultKernelFlow implements KernelFlow {
    /**
     * A LinkedHashMap keeps registration order, and that order decides which kernel wins when
     * several match. Registering a key again replaces its configurator but keeps the key's
     * original position.
     */
    final HashMap<KernelKey, KernelConfigurator> handlers = new LinkedHashMap<>();

    @Override
    public final void startOnline(@NotNull TransactionSession session) {
        // This chain has no StartStep, pre-processing or combination selection step. restarted is
        // set before execute so that the steps can already see it.
        StepChain chain = new StepChain<>().then(new CaptureStep()).then(new PostCaptureStep()).then(new CandidateSelectStep()).then(new DispatchStep());
        session.getProcessingData().restarted = true;
        session.execute(chain, new OutcomeListener(session.getListener()));
    }

    @Override
    public final void startTransaction(@NotNull TransactionSession session) {
        // The full chain runs StartStep, then capture, pre-processing, post-capture, combination
        // selection and candidate selection, and dispatches last.
        session.execute(new StepChain().then(new StartStep()).then(new CaptureStep()).then(new PreProcessingStep()).then(new PostCaptureStep()).then(new CombinationSelectionStep()).then(new CandidateSelectStep()).then(new DispatchStep()), new OutcomeListener(session.getListener()));
    }

    @Override
    public final void continueTransaction(@NotNull TransactionSession session) {
        // No capture happens here, so LengthCheckStep checks whatever capturedData the session
        // already holds. executeSteps receives no OutcomeListener, so outcomes of this chain skip
        // the retry handling.
        session.executeSteps(new StepChain().then(new StartStep()).then(new LengthCheckStep()).then(new DispatchStep()));
    }

    @Override
    public final void registerKernel(@NotNull KernelKey key, @NotNull KernelConfigurator configurator) {
        // A later registration with an equal key overwrites the earlier configurator.
        this.handlers.put(key, configurator);
    }

    @Override
    public final void selectNext(@NotNull TransactionSession session) {
        // Reads fresh data and picks a candidate again, without the pre- and post-capture steps.
        session.execute(new StepChain().then(new CaptureStep()).then(new CandidateSelectStep()).then(new DispatchStep()), new OutcomeListener(session.getListener()));
    }

    // Hands the context to the first registered kernel whose AID matches a candidate, or fails the step.
    public final class DispatchStep implements ProcessingStep {
        @Override
        public final void run(StepCallback callback, Object input) {
            // Input that is not an SdkContext throws ClassCastException.
            ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
        }

        @Override
        public final void process(@NotNull SdkContext context) {
            // Collects every handler whose key AID prefixes the AID of at least one queued
            // candidate, keeping the handlers in registration order.
            Map handlerMap = DefaultKernelFlow.this.handlers;
            LinkedHashMap matching = new LinkedHashMap<>();
            Iterator entries = handlerMap.entrySet().iterator();
            while (true) {
                boolean hasNext = entries.hasNext();
                // match is reset for each handler, so a hit for an earlier key cannot carry over
                // to a later one.
                Object match = null;
                if (!hasNext) {
                    break;
                }
                Map.Entry entry = (Map.Entry) entries.next();
                CandidateQueue queue = context.getProcessingData().candidateQueue;
                String aid = ((KernelKey) entry.getKey()).aid;
                Iterator candidates = queue.candidates.iterator();
                while (candidates.hasNext()) {
                    Object candidate = candidates.next();
                    // The prefix test is case-sensitive: a key "A0001" matches a candidate
                    // "A000112", but not "a000112".
                    if (StringsKt.startsWith(((Candidate) candidate).aid, aid, false)) {
                        match = candidate;
                        break;
                    }
                }
                if (match != null) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            KernelConfigurator configurator;
            if (!matching.keySet().isEmpty()) {
                // The first matching key in insertion order wins. With an empty candidate queue
                // nothing matches and the step fails.
                configurator = (KernelConfigurator) matching.get(CollectionsKt.first(matching.keySet()));
            } else {
                configurator = null;
            }
            if (configurator == null) {
                StepErrors.Companion.fail(context, 0, null, false, 7);
                return;
            }
            // This branch does not call proceed; the configurator is left to continue the flow.
            configurator.configure(context);
        }
    }

    public final class CaptureStep implements ProcessingStep {
        @Override
        public final void run(StepCallback callback, Object input) {
            ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
        }

        @Override
        public final void process(@NotNull SdkContext context) {
            // Later steps read capturedData, so the data must be stored before proceed is called.
            context.getProcessingData().capturedData = context.getReader().readData();
            context.proceed();
        }
    }

    public final class LengthCheckStep implements ProcessingStep {
        public static int cachedPid;
        public static int callCount;
        private final int limit = 4;

        @Override
        public final void process(@NotNull SdkContext context) {
            ProcessingData data = context.getProcessingData();
            int expected = this.limit;
            byte[] captured = data.capturedData;
            // Only exactly four captured bytes pass, so 3 or 5 bytes fail. A null capturedData
            // throws NullPointerException.
            if (expected == captured.length) {
                context.proceed();
                return;
            }
            StepErrors.Companion.fail(context, 0, null, false, 7);
        }

        // Reads the process id only on every 6937687th call and returns the cached value otherwise.
        public static int currentPid() {
            int count = callCount;
            int remainder = count % 6937687;
            callCount = count + 1;
            if (remainder != 0) {
                return cachedPid;
            }
            return cachedPid = android.os.Process.myPid();
        }

        @Override
        public final void run(StepCallback callback, Object input) {
            ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
        }
    }

    /**
     * Forwards UI, CA key and data requests unchanged to the delegate. Outcomes go through a
     * retry, next-candidate or pass-through decision.
     */
    public final class OutcomeListener implements TransactionCallbacks {
        private static final byte[] encodedBytes = {};
        private static final int encodedOffset;
        private final TransactionCallbacks delegate;

        static {
            encodedOffset = 0;
        }

        @Override
        public final void onUiRequest(@NotNull TransactionSession session, @NotNull UiRequest request) {
            this.delegate.onUiRequest(session, request);
        }

        @Override
        public final void onOutcome(@NotNull TransactionSession session, @NotNull TransactionOutcome outcome) {
            try {
                // The number used for the switch comes from calling, by reflection, a no-argument
                // method whose name decodeName builds on the outcome type. That number indexes the
                // table from OutcomeSwitchMap, where 1, 2 and 3 mark TRY_AGAIN, SELECT_NEXT and
                // END_APPLICATION; any other type reads 0 and takes the default branch.
                OutcomeType type = outcome.getType();
                int[] mapping = OutcomeSwitchMap.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int ordinal;
                try {
                    byte seed = (byte) encodedOffset;
                    byte seedCopy = (byte) seed;
                    Object[] name = new Object[1];
                    decodeName(seed, seedCopy, (byte) seedCopy, name);
                    ordinal = (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(type, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switch (mapping[ordinal]) {
                    case 1:
                        {
                            outcome.getParams().getStart();
                            session.prepareRetry();
                            ProcessingData data = session.getProcessingData();
                            data.restarted = true;
                            CandidateQueue queue = data.candidateQueue;
                            // The selected candidate, the current candidate and the whole queue
                            // are cleared so that the rerun chain selects from scratch.
                            queue.selected = null;
                            queue.current = null;
                            queue.candidates.clear();
                            data.reset();
                            // These parameters are set after reset(), so that call cannot discard
                            // them.
                            session.getProcessingData().outcomeParameters = outcome.getParams();
                            DefaultKernelFlow flow = DefaultKernelFlow.this;
                            // The retry path returns without notifying the listener. The new
                            // listener wraps the session's listener rather than this delegate.
                            session.execute(new StepChain().then(flow.new CaptureStep())
                                    .then(new PostCaptureStep()).then(new CombinationSelectionStep())
                                    .then(new CandidateSelectStep()).then(flow.new DispatchStep()),
                                    flow.new OutcomeListener(session.getListener()));
                            return;
                        }
                    case 2:
                        {
                            outcome.getParams().getStart();
                            // After the data is reset, selectNext rebuilds the chain. This path
                            // also returns without reporting the outcome.
                            session.getProcessingData().reset();
                            DefaultKernelFlow.this.selectNext(session);
                            return;
                        }
                    case 3:
                        {
                            outcome.getParams().getStart();
                            break;
                        }
                    default:
                        break;
                }
                // END_APPLICATION and unmapped types reach the session's listener. Note that this
                // is not this.delegate.
                session.getListener().onOutcome(session, outcome);
            } catch (Throwable thrown) {
                // Every Throwable, checked ones included, is rethrown unchanged without being
                // wrapped.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        @Nullable
        public final TerminalCAPublicKey requestCaKey(@NotNull TransactionSession session, @NotNull String rid, @NotNull String index) {
            return this.delegate.requestCaKey(session, rid, index);
        }

        @Override
        public final void requestExtendedLoggingData(@NotNull ExtendedLoggingDataRequest request,
                @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
            this.delegate.requestExtendedLoggingData(request, callback);
        }

        public OutcomeListener(@NotNull TransactionCallbacks delegate) {
            this.delegate = delegate;
        }

        // Decodes an obfuscated method name into result[0].
        private static void decodeName(int base, byte offset, int seed, Object[] result) {
            int index = 4 - offset * 3;
            int value = 111 - base * 3;
            int lengthBase = seed * 3;
            byte[] source = encodedBytes;
            byte[] output = new byte[7 - lengthBase];
            int last = 6 - lengthBase;
            int position;
            if (source == null) {
                value = last + -value - 1;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                output[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    result[0] = new String(output, 0);
                    return;
                }
                value = value + -source[index] - 1;
                index++;
                position = next;
            }
        }

        @Override
        public final void requestDataStorage(@NotNull DataStorageRequest request,
                @NotNull Function1<? super DataStorageResponse, Unit> callback) {
            this.delegate.requestDataStorage(request, callback);
        }

        /**
         * The cast to the erased type T performs no check, so checked exceptions escape
         * undeclared. The method never returns, so callers can write throw in front of its call.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
