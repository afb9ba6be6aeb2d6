package com.talrolio.mpos.sdk.transaction

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * The host's side of a transaction: it shows the UI requests, receives the outcome, and answers
 * the kernel's requests for a CA public key, extended logging data and data storage.
 */
interface TransactionHandler {
    fun onUIRequest(transaction: Transaction, request: UiRequest)

    fun onComplete(transaction: Transaction, outcome: TransactionOutcome)

    fun onCAPKeyRequest(transaction: Transaction, rid: String, index: String): TerminalCAPublicKey?

    fun onExtendedLoggingDataProcessingRequest(
        request: ExtendedLoggingDataRequest,
        callback: (ExtendedLoggingDataResponse) -> Unit
    )

    fun onDataStorageProcessingRequest(request: DataStorageRequest, callback: (DataStorageResponse) -> Unit)
}
