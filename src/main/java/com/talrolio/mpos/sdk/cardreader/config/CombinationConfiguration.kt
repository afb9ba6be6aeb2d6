package com.talrolio.mpos.sdk.cardreader.config

import com.common.amount.Amount
import com.common.codec.ObjectFormatter

/**
 * dataContainerReadList holds ByteArray items, which compare by reference, so the generated equals
 * and hashCode see lists with the same bytes as different.
 */
data class CombinationConfiguration (
    val applicationIdentifier: String,
    var kernelId: String,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?) {

    /**
     * All of these getters return null when entryPointConfigurationData is null; callers must not
     * read that as false or as a zero amount.
     */
    fun getZeroAmountAllowed(): Boolean? = entryPointConfigurationData?.zeroAmountAllowed
    fun getTerminalFloorLimit(): Amount? = entryPointConfigurationData?.terminalFloorLimit
    fun getZeroAmountAllowedForOfflineAllowed(): Boolean? =
        entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed
    fun getExtendedSelectionSupportFlag(): Boolean? = entryPointConfigurationData?.extendedSelectionSupportFlag
    fun getStatusCheckSupported(): Boolean? = entryPointConfigurationData?.statusCheckSupported
    fun getTerminalTransactionQualifiers(): TerminalTransactionQualifiers? =
        entryPointConfigurationData?.terminalTransactionQualifiers
    fun getReaderContactlessTransactionLimit(): Amount? =
        entryPointConfigurationData?.readerContactlessTransactionLimit
    fun getReaderContactlessFloorLimit(): Amount? = entryPointConfigurationData?.readerContactlessFloorLimit
    fun getReaderCvmRequiredLimit(): Amount? = entryPointConfigurationData?.readerCvmRequiredLimit

    override fun toString(): String = ObjectFormatter.format(this)
}
