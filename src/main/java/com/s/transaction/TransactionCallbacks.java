/*
 * Session-level callbacks. The UI, outcome and CA key methods take the TransactionSession as their
 * first argument, so one implementation can serve several transactions. The extended logging and
 * data storage requests carry no session and return nothing; they deliver their response only
 * through the supplied Kotlin Function1.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [TransactionCallbacks]
 *
 * Declares the contracts for receiving transaction processing callbacks
 */
public interface TransactionCallbacks {

    void onUiRequest(@NotNull TransactionSession transaction, @NotNull UiRequest request);

    void onOutcome(@NotNull TransactionSession transaction, @NotNull TransactionOutcome outcome);

    /**
     * Declared nullable, so callers must handle a null key for the given RID and index.
     */
    @Nullable
    TerminalCAPublicKey requestCaKey(@NotNull TransactionSession transaction, @NotNull String rid, @NotNull String index);

    void requestExtendedLoggingData(@NotNull ExtendedLoggingDataRequest request, @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback);

    void requestDataStorage(@NotNull DataStorageRequest request, @NotNull Function1<? super DataStorageResponse, Unit> callback);

}
