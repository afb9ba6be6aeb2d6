package com.s.resolver;

import com.core.outcome.TransactionOutcomeFactory;
import com.galvevik.data.DataHandler;
import com.s.command.CommandSender;
import com.s.scheduler.DelayedRequestFactory;
import com.s.tasks.ScheduledTask;
import com.s.tasks.TaskScheduler;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.payment.command.CommandResult;
import com.payment.log.TransactionLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.s.command.CardCommands;
import com.s.callback.StepCallback;
import com.s.dx.EmvCardSource;
import com.s.chain.Chain;
import com.s.setup.KernelSetup;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a kernel step works on: the data of the flow it runs in ({@link #getData()}), the
 * transaction's {@link ProcessingData}, the host's transaction and reader configuration, and the
 * calls that move the flow on.
 * <p>
 * A step ends with {@link #proceed()} (the next step of the flow runs), with one of the end calls
 * (the application ends with an outcome and no further step runs), or with {@link #finish()} (the
 * rest of its flow is skipped). A nested flow ({@link #runChain(Resolver, Chain)}) runs on a child
 * context whose data the resolver makes from this one; when the nested flow is done, this
 * context proceeds. The outermost context reports UI requests, the outcome and the end of its flow
 * to its {@link Listener}.
 */
public class SdkContext<D> implements KernelSetup, com.core.session.TransactionSession {

    /** The host side of a transaction's flow. */
    public interface Listener {
        default void onUiRequest(@NotNull UiRequest request) {
        }

        default void onOutcome(@NotNull TransactionOutcome outcome) {
        }

        /** The outermost flow ran its last step without an end call. */
        default void onFlowComplete() {
        }

        /** Asks the host's data storage what it keeps for the card; by default it keeps nothing. */
        default void requestDataStorage(@NotNull DataStorageRequest request,
                @NotNull kotlin.jvm.functions.Function1<? super DataStorageResponse, kotlin.Unit> callback) {
            callback.invoke(new DataStorageResponse());
        }

        /** The CA public key with this RID and index, or null when the host holds none. */
        @Nullable
        default TerminalCAPublicKey requestCaKey(@NotNull String rid, @NotNull String index) {
            return null;
        }

        /**
         * Shows {@code message} as a prompt until it is closed; {@code onAction} ends the transaction
         * when the cardholder acts on the prompt (cancels it).
         */
        @NotNull
        default Prompt onPrompt(@NotNull UiRequest message, @NotNull Runnable onAction) {
            return () -> {
            };
        }

        /** The prompt was closed and the transaction goes on. */
        default void onPromptClosed() {
        }

        /** The host's extended logging data for the card; {@code callback} gets it when the host has it. */
        default void requestExtendedLoggingData(@NotNull ExtendedLoggingDataRequest request,
                @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        }
    }

    /** A prompt the host shows: {@link #close()} takes it away. */
    public interface Prompt {
        void close();
    }

    /** The host's data for the card, asked for while a step waits (see {@link #dataExchange()}). */
    public interface DataExchange {
        void request(@NotNull ExtendedLoggingDataRequest request,
                @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback);
    }

    /** Runs work later: by default on the main thread's looper. */
    public interface Scheduler {
        void postDelayed(long delayMillis, @NotNull Runnable action);
    }

    /** The card reader: the data it captured from the card in the field. */
    public interface Reader {
        @NotNull
        byte[] readData();
    }

    @Nullable
    private final SdkContext<?> parent;
    @NotNull
    private final SdkContext<?> root;
    private final D data;
    @NotNull
    private final ProcessingData processingData;
    @Nullable
    private StepCallback callback;

    // Kept by the outermost context only.
    private TransactionData transactionData;
    private Reader reader;
    private DataHandler<byte[]> card;
    private EmvCardSource cardSource;
    private Scheduler scheduler = (delayMillis, action) ->
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMillis);
    private Listener listener = new Listener() {
    };
    @Nullable
    private TaskScheduler taskScheduler;
    @NotNull
    private final PromptEvents events = new PromptEvents();
    private TransactionOutcome outcome;
    private boolean ended;
    /** What runs when this context's flow is done (see {@link #whenFlowDone}). */
    @NotNull
    private final java.util.List<Runnable> onFlowDone = new java.util.ArrayList<>();

    public SdkContext(@NotNull ProcessingData processingData, D data) {
        this.parent = null;
        this.root = this;
        this.data = data;
        this.processingData = processingData;
    }

    private SdkContext(@NotNull SdkContext<?> parent, D data) {
        this.parent = parent;
        this.root = parent.root;
        this.data = data;
        this.processingData = parent.processingData;
    }

    // ---- set-up of the outermost context -------------------------------------------------------

    @NotNull
    public final SdkContext<D> setTransactionData(@Nullable TransactionData transactionData) {
        root.transactionData = transactionData;
        return this;
    }

    @NotNull
    public final SdkContext<D> setConfig(@Nullable ReaderConfiguration config) {
        processingData.readerConfiguration = config;
        return this;
    }

    @NotNull
    public final SdkContext<D> setReader(@Nullable Reader reader) {
        root.reader = reader;
        return this;
    }

    @NotNull
    public final SdkContext<D> setCard(@Nullable DataHandler<byte[]> card) {
        root.card = card;
        return this;
    }

    @NotNull
    public final SdkContext<D> setCardSource(@Nullable EmvCardSource cardSource) {
        root.cardSource = cardSource;
        return this;
    }

    /** The scheduler of the delayed jobs ({@link #schedule}); by default com.s.scheduler's. */
    @NotNull
    public final SdkContext<D> setTaskScheduler(@NotNull TaskScheduler taskScheduler) {
        root.taskScheduler = taskScheduler;
        return this;
    }

    @NotNull
    public final SdkContext<D> setScheduler(@NotNull Scheduler scheduler) {
        root.scheduler = scheduler;
        return this;
    }

    @NotNull
    public final SdkContext<D> setListener(@NotNull Listener listener) {
        root.listener = listener;
        return this;
    }

    /** Runs {@code chain} as this context's flow; a nested context's parent proceeds when it is done. */
    public final void run(@NotNull Chain<?> chain) {
        ((Chain<Object>) chain).start(this, value -> {
            flowDone();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Binds this context to the flow that runs the current step; {@link #proceed()} goes on through it. */
    public final void attach(@NotNull StepCallback callback) {
        this.callback = callback;
    }

    // ---- the flow's data ------------------------------------------------------------------------

    public final D getData() {
        return data;
    }

    public final D data() {
        return data;
    }

    public final D getState() {
        return data;
    }

    public final D state() {
        return data;
    }

    public final D input() {
        return data;
    }

    public final D context() {
        return data;
    }

    public final D getContext() {
        return data;
    }

    public final D getResolvedData() {
        return data;
    }

    public final D resolvedData() {
        return data;
    }

    // ---- the transaction --------------------------------------------------------------------------

    @NotNull
    public final ProcessingData getProcessingData() {
        return processingData;
    }

    @NotNull
    public final ProcessingData processingData() {
        return processingData;
    }

    @NotNull
    public final ProcessingData transaction() {
        return processingData;
    }

    @NotNull
    public final ProcessingData session() {
        return processingData;
    }

    @NotNull
    public final ProcessingData getProcessingState() {
        return processingData;
    }

    public final TransactionData getTransactionData() {
        return root.transactionData;
    }

    public final ReaderConfiguration getConfig() {
        return processingData.readerConfiguration;
    }

    public final ReaderConfiguration config() {
        return processingData.readerConfiguration;
    }

    /** The channel to the card in the field: a command APDU in, the card's response (data and status word) out. */
    @Nullable
    public final DataHandler<byte[]> card() {
        return root.card;
    }

    /** The host's source of what it keeps for cards (tearing logs). */
    /** GET PROCESSING OPTIONS to the card (see {@link #card()}). */
    @NotNull
    public final CommandSender commandSender() {
        return new CommandSender(root.card);
    }

    /** The host's data for the card: requests go to the listener. */
    @NotNull
    public final DataExchange dataExchange() {
        return (request, callback) -> root.listener.requestExtendedLoggingData(request, callback);
    }

    /** The transaction's command log. */
    @NotNull
    public final TransactionLog transactionLog() {
        return processingData.transactionLog;
    }

    /** Entry Point's selection commands to the card (see {@link #card()}). */
    @NotNull
    public final CardCommands commands() {
        return new CardCommands(root.card);
    }

    public final EmvCardSource cardSource() {
        return root.cardSource;
    }

    public final Reader getReader() {
        return root.reader;
    }

    /** The outcome the application ended with, or null while it runs. */
    @Nullable
    public final TransactionOutcome getOutcome() {
        return root.outcome;
    }

    public final boolean isEnded() {
        return root.ended;
    }

    /** The outcome side's view of the transaction: it waits for no issuer answer of its own. */
    @Override
    public final boolean isOnline() {
        return false;
    }

    /** A torn transaction's log was found and applied for this card: it is to be recovered. */
    @Override
    public final boolean needsTearingRecovery() {
        return processingData.cardSourceApplied;
    }

    /** Asks the host's data storage; see {@link Listener#requestDataStorage}. */
    public final void requestDataStorage(@NotNull DataStorageRequest request,
            @NotNull kotlin.jvm.functions.Function1<? super DataStorageResponse, kotlin.Unit> callback) {
        root.listener.requestDataStorage(request, callback);
    }

    /** The host's CA public key for offline data authentication; see {@link Listener#requestCaKey}. */
    @Nullable
    public final TerminalCAPublicKey findCaPublicKey(@NotNull String rid, @NotNull String index) {
        return root.listener.requestCaKey(rid, index);
    }

    // ---- UI ---------------------------------------------------------------------------------------

    public final void sendUiRequest(@NotNull UiRequest request) {
        root.listener.onUiRequest(request);
    }

    public final void showUiRequest(@NotNull UiRequest request) {
        sendUiRequest(request);
    }

    // ---- moving on --------------------------------------------------------------------------------

    /** The current step is done: the next step of this context's flow runs. */
    public final void proceed() {
        if (root.ended || callback == null) {
            return;
        }
        callback.next(this);
    }

    /** The rest of this context's flow is skipped; a nested flow's parent proceeds. */
    public final void finish() {
        if (root.ended) {
            return;
        }
        if (callback != null) {
            callback.finish();
        }
        flowDone();
    }

    public final void complete() {
        finish();
    }

    public final void completeStep() {
        finish();
    }

    /**
     * Runs {@code action} when the flow of this context is done (its last step went on, or it
     * finished), before the flow it is nested in goes on; not once the application has ended.
     */
    public final void whenFlowDone(@NotNull Runnable action) {
        onFlowDone.add(action);
    }

    /** Runs {@code task} (card or host work); {@code onDone} follows it unless the application ended. */
    public final void perform(@NotNull kotlin.jvm.functions.Function0<kotlin.Unit> task,
            @NotNull kotlin.jvm.functions.Function0<kotlin.Unit> onDone) {
        task.invoke();
        if (!root.ended) {
            onDone.invoke();
        }
    }

    public final void perform(@NotNull kotlin.jvm.functions.Function0<kotlin.Unit> task) {
        task.invoke();
    }

    /**
     * Runs {@code command} (card work), then hands its result to {@code onResult}, or calls
     * {@code onError} when it failed; neither runs once the application has ended.
     */
    public final void execute(@NotNull Function0<CommandResult> command,
            @NotNull Function1<? super CommandResult, Unit> onResult, @NotNull Function0<Unit> onError) {
        CommandResult result;
        try {
            result = command.invoke();
        } catch (RuntimeException e) {
            if (!root.ended) {
                onError.invoke();
            }
            return;
        }
        if (!root.ended) {
            onResult.invoke(result);
        }
    }

    /** Shows {@code message} as a prompt (see {@link Listener#onPrompt}); {@code onAction} runs unless the application ended. */
    @NotNull
    public final Prompt showPrompt(@NotNull UiRequest message, @NotNull Function0<Unit> onAction) {
        return root.listener.onPrompt(message, () -> {
            if (!root.ended) {
                onAction.invoke();
            }
        });
    }

    /** The events prompts wait for. */
    @NotNull
    public final PromptEvents events() {
        return root.events;
    }

    public final void onPromptClosed() {
        root.listener.onPromptClosed();
    }

    /** The current step is done; see {@link #proceed()}. */
    public final void onStepCompleted() {
        proceed();
    }

    /** The current step failed: the application ends (see {@link #fail()}). */
    public final void onStepFailed() {
        fail();
    }

    /**
     * Runs {@code action} after {@code delayMillis} as a job of the task scheduler, unless the
     * application has ended by then; the returned task cancels it.
     */
    @NotNull
    public final ScheduledTask<Unit> schedule(long delayMillis, @NotNull Function0<Unit> action) {
        if (root.taskScheduler == null) {
            root.taskScheduler = new DelayedRequestFactory();
        }
        ScheduledTask<Unit> task = root.taskScheduler.schedule(delayMillis);
        task.execute(() -> {
            if (!root.ended) {
                action.invoke();
            }
            return Unit.INSTANCE;
        }, null, null);
        return task;
    }

    /** Runs {@code action} after {@code delayMillis}, unless the application has ended by then. */
    public final void postDelayed(long delayMillis, @NotNull kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        root.scheduler.postDelayed(delayMillis, () -> {
            if (!root.ended) {
                action.invoke();
            }
        });
    }

    // ---- nested flows -----------------------------------------------------------------------------

    /** Runs {@code chain} on a child context holding {@code resolver}'s value; this context proceeds when it is done. */
    public final void runChain(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        new SdkContext<Object>(this, resolver.resolve(this)).run(chain);
    }

    public final void runFlow(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    /** Runs {@code chain} nested, on the same data as this context. */
    public final void runFlow(@NotNull Chain<?> chain) {
        runChain(new Holder<>(data), chain);
    }

    public final void runWith(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    public final void runSteps(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    public final void runNested(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    public final void runFlowWithContext(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    public final void runStep(@NotNull Resolver<?> resolver, @NotNull Chain<?> chain) {
        runChain(resolver, chain);
    }

    /** A kernel's steps run at once, nested on this context's data. */
    @Override
    public final void setSteps(@NotNull Chain<?> steps) {
        runFlow(steps);
    }

    // ---- ending the application -----------------------------------------------------------------

    /**
     * Ends the application: no further step runs, and the outcome END APPLICATION goes to the
     * host. {@code status} is a {@link Variant} (0: none), {@code messageIdentifier} the message
     * to show, and {@code dataRecordPresent} whether the card's data goes with the outcome.
     */
    public final void endApplication(int status, @Nullable UiRequest.MessageIdentifier messageIdentifier,
            boolean dataRecordPresent) {
        UiRequest request = new UiRequest(messageIdentifier, uiStatus(status), null, null, null, null, null);
        end(new TransactionOutcome(OutcomeType.END_APPLICATION, new OutcomeParameters(Start.N_A, null, null, request,
                null, dataRecordPresent ? processingData.dataRecord() : null, null, AlternateInterface.N_A, false, null,
                0L, null)));
    }

    /** Ends the application with the default message and status. */
    public final void fail() {
        endApplication(0, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, true);
    }

    public final void terminate() {
        fail();
    }

    public final void terminate(@Nullable Object reason) {
        fail();
    }

    public final void abort() {
        fail();
    }

    /** The flow that runs the current step stops there: the rest of it is skipped (see {@link #finish()}). */
    public final void stop() {
        finish();
    }

    public final void interrupt() {
        fail();
    }

    /** The outcomes with the transaction's data (CVM, UI request, data record, TVR): see {@link TransactionOutcomeFactory}. */
    public final void decline() {
        new TransactionOutcomeFactory(this, this::end).declined();
    }

    public final void approve() {
        new TransactionOutcomeFactory(this, this::end).approved();
    }

    public final void goOnline() {
        new TransactionOutcomeFactory(this, this::end).requestOnline();
    }

    /** The card is to be tried on the contact interface. */
    public final void switchInterface() {
        end(new TransactionOutcome(OutcomeType.TRY_ANOTHER_INTERFACE, new OutcomeParameters(Start.N_A, null, null,
                null, null, null, null, AlternateInterface.CONTACT_CHIP, false, null, 0L, null)));
    }

    /** The card's offline limit is used up: the card is to be tried on the contact interface. */
    public final void onPidLimitReached() {
        switchInterface();
    }

    public final void tryAgain(@NotNull TryAgainOutcomeType type) {
        end(new TransactionOutcome(OutcomeType.TRY_AGAIN, type.outcomeParameters()));
    }

    /** Entry Point starts again with the card in the field (Start B). */
    public final void restart() {
        end(new TransactionOutcome(OutcomeType.TRY_AGAIN, new OutcomeParameters(Start.B, null, null, null, null, null,
                null, AlternateInterface.N_A, false, null, 0L, null)));
    }

    private void end(@NotNull TransactionOutcome transactionOutcome) {
        if (root.ended) {
            return;
        }
        root.ended = true;
        root.outcome = transactionOutcome;
        if (callback != null) {
            callback.finish();
        }
        root.listener.onOutcome(transactionOutcome);
    }

    private void flowDone() {
        java.util.List<Runnable> actions = new java.util.ArrayList<>(onFlowDone);
        onFlowDone.clear();
        for (Runnable action : actions) {
            if (!root.ended) {
                action.run();
            }
        }
        if (root.ended) {
            return;
        }
        if (parent != null) {
            parent.proceed();
        } else {
            listener.onFlowComplete();
        }
    }

    @Nullable
    private static UiRequest.Status uiStatus(int status) {
        if (status == Variant.FIRST) {
            return UiRequest.Status.NOT_READY;
        }
        if (status == Variant.SECOND) {
            return UiRequest.Status.PROCESSING_ERROR;
        }
        if (status == Variant.THIRD) {
            return UiRequest.Status.READY_TO_READ;
        }
        return null;
    }
}
