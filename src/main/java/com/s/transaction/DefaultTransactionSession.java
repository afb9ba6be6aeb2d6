package com.s.transaction;

import com.galvevik.data.DataHandler;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A transaction on one card in the field: each flow the kernel runs on it gets a context over the
 * transaction's processing data, with the reader's configuration, the host's transaction, the
 * card channel and the reader, and hands its UI requests, outcome and key requests to the
 * callbacks it was run with.
 */
public final class DefaultTransactionSession implements TransactionSession {
    @NotNull
    private final ReaderConfiguration config;
    @NotNull
    private final TransactionData transactionData;
    @NotNull
    private final DataHandler<byte[]> card;
    @Nullable
    private final SdkContext.Reader reader;
    @NotNull
    private final TransactionCallbacks listener;
    @NotNull
    private final ProcessingData processingData = new ProcessingData();
    @Nullable
    private TransactionOutcome outcome;

    public DefaultTransactionSession(@NotNull ReaderConfiguration config, @NotNull TransactionData transactionData,
            @NotNull DataHandler<byte[]> card, @Nullable SdkContext.Reader reader,
            @NotNull TransactionCallbacks listener) {
        this.config = config;
        this.transactionData = transactionData;
        this.card = card;
        this.reader = reader;
        this.listener = listener;
    }

    @NotNull
    @Override
    public ProcessingData getProcessingData() {
        return processingData;
    }

    @Override
    public void execute(@NotNull StepChain chain, @NotNull TransactionCallbacks callbacks) {
        TransactionSession session = this;
        new SdkContext<>(processingData, processingData).setConfig(config).setTransactionData(transactionData)
                .setCard(card).setReader(reader).setListener(new SdkContext.Listener() {
                    @Override
                    public void onUiRequest(@NotNull UiRequest request) {
                        callbacks.onUiRequest(session, request);
                    }

                    @Override
                    public void onOutcome(@NotNull TransactionOutcome outcome) {
                        DefaultTransactionSession.this.outcome = outcome;
                        callbacks.onOutcome(session, outcome);
                    }

                    @Nullable
                    @Override
                    public TerminalCAPublicKey requestCaKey(@NotNull String rid, @NotNull String index) {
                        return callbacks.requestCaKey(session, rid, index);
                    }

                    @Override
                    public void requestExtendedLoggingData(@NotNull ExtendedLoggingDataRequest request,
                            @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
                        callbacks.requestExtendedLoggingData(request, callback);
                    }

                    @Override
                    public void requestDataStorage(@NotNull DataStorageRequest request,
                            @NotNull Function1<? super DataStorageResponse, Unit> callback) {
                        callbacks.requestDataStorage(request, callback);
                    }
                }).run(chain);
    }

    /** The outcome the last flow run on the transaction ended with, or null while none did. */
    @Nullable
    public TransactionOutcome getOutcome() {
        return outcome;
    }

    @Override
    public void executeSteps(@NotNull StepChain chain) {
        execute(chain, listener);
    }

    @NotNull
    @Override
    public TransactionCallbacks getListener() {
        return listener;
    }

    /** The outcome asked for a restart: the next flow runs as the restart (see RestartStateResolver). */
    @Override
    public void prepareRetry() {
        processingData.restartRequested = true;
    }
}
