package com.s.processing

import com.talrolio.mpos.sdk.transaction.TransactionType

data class ProcessingRestrictionsData(
    val applicationUsageControl: ApplicationUsageControl,
    val issuerCountryCode: ByteArray?,
    val terminalCountryCode: String,
    val transactionType: TransactionType,
    val cardApplicationVersion: String,
    val terminalApplicationVersion: String
) {
    /**
     * The override is needed because a data class prints a ByteArray by identity, so the issuer
     * country code is printed by content instead.
     */
    override fun toString(): String {
        // The label names differ from the property names, so anything parsing this output must use
        // the printed labels.
        return "ProcessingRestrictionsData(applicationUsageControl=$applicationUsageControl," +
                " issuerCountryCode=${issuerCountryCode?.contentToString()}," +
                " terminalCountryCode=$terminalCountryCode," +
                " transactionType=$transactionType," +
                " cardApplicationVersionNumber=$cardApplicationVersion," +
                " terminalApplicationVersionNumber=$terminalApplicationVersion)"
    }
}
