/*
 * Adapter from TransactionCallbacks to TransactionHandler. Each method makes one call on the
 * handler under a different name, passing the arguments unchanged and returning the handler's
 * result where there is one. The only state is the handler, set at construction.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards every callback to a [TransactionHandler].
 */
public final class TransactionHandlerCallbacks implements TransactionCallbacks {

    /**
     * Target of every forwarded call; final and never replaced.
     */
    private final TransactionHandler handler;

    public TransactionHandlerCallbacks(@NotNull TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onUiRequest(@NotNull TransactionSession transaction, @NotNull UiRequest request) {
        this.handler.onUIRequest(transaction, request);
    }

    @Override
    public final void onOutcome(@NotNull TransactionSession transaction, @NotNull TransactionOutcome outcome) {
        // Outcomes reach the handler as onComplete, not onOutcome.
        this.handler.onComplete(transaction, outcome);
    }

    @Nullable
    @Override
    public final TerminalCAPublicKey requestCaKey(@NotNull TransactionSession transaction, @NotNull String rid, @NotNull String index) {
        // The handler's onCAPKeyRequest result is returned as is, including null.
        return this.handler.onCAPKeyRequest(transaction, rid, index);
    }

    @Override
    public final void requestExtendedLoggingData(@NotNull ExtendedLoggingDataRequest request,
                                           @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        // The callback goes to the handler unchanged, so the handler alone decides when and
        // whether the response is delivered.
        this.handler.onExtendedLoggingDataProcessingRequest(request, callback);
    }

    @Override
    public final void requestDataStorage(@NotNull DataStorageRequest request,
                                   @NotNull Function1<? super DataStorageResponse, Unit> callback) {
        // The same pass-through applies to data storage: onDataStorageProcessingRequest receives
        // both the request and its callback.
        this.handler.onDataStorageProcessingRequest(request, callback);
    }
}
