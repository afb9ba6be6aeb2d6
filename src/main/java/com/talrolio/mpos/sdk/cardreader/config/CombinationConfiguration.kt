/*
 * Describes one pairing of an application identifier and a kernel, with support flags and an
 * optional entry point configuration. The computed properties read through to that configuration
 * on every access, and they are null when it is absent. kernelId is the only mutable constructor
 * value, and it takes part in the generated equals and hashCode.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.core.model.Amount
import com.s.du.ObjectDescriber

/**
 * The generated equals compares dataContainerReadList element by element using ByteArray equality,
 * which is identity, so equal bytes in distinct arrays do not match.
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

    val zeroAmountAllowed: Boolean? get() = entryPointConfigurationData?.zeroAmountAllowed
    val terminalFloorLimit: Amount? get() = entryPointConfigurationData?.terminalFloorLimit
    val zeroAmountAllowedForOfflineAllowed: Boolean? get() =
        entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed
    val extendedSelectionSupportFlag: Boolean? get() = entryPointConfigurationData?.extendedSelectionSupportFlag
    val statusCheckSupported: Boolean? get() = entryPointConfigurationData?.statusCheckSupported
    val terminalTransactionQualifiers: TerminalTransactionQualifiers? get() =
        entryPointConfigurationData?.terminalTransactionQualifiers
    val readerContactlessTransactionLimit: Amount? get() =
        entryPointConfigurationData?.readerContactlessTransactionLimit
    val readerContactlessFloorLimit: Amount? get() = entryPointConfigurationData?.readerContactlessFloorLimit
    val readerCvmRequiredLimit: Amount? get() = entryPointConfigurationData?.readerCvmRequiredLimit

    override fun toString(): String = ObjectDescriber.describe(this)
}
