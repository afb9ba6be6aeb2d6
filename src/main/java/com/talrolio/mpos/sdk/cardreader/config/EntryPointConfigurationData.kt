/*
 * Groups a card reader's entry-point settings (flags, amount limits and transaction qualifiers) as
 * nullable immutable fields, so any setting may be left unset.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.core.model.Amount
import com.s.du.ObjectDescriber

data class EntryPointConfigurationData(

val statusCheckSupported: Boolean?,

val zeroAmountAllowed: Boolean?,

val zeroAmountAllowedForOfflineAllowed: Boolean?,

val readerContactlessTransactionLimit: Amount?,

val readerContactlessFloorLimit: Amount?,

val readerCvmRequiredLimit: Amount?,

val terminalFloorLimit: Amount?,

val terminalTransactionQualifiers: TerminalTransactionQualifiers?,

val extendedSelectionSupportFlag: Boolean?
) {
    /**
     * Replaces the data class's generated toString with ObjectDescriber's output.
     */
    override fun toString(): String = ObjectDescriber.describe(this)
}
