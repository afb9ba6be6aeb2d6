package com.talrolio.mpos.sdk.cardreader.config

import com.s.du.ObjectDescriber

/** The reader's configuration for a transaction: the terminal, and the combinations per transaction type. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>,
    /** Whether UI requests wait out their hold time before the next one shows. */
    val delayEnabled: Boolean = true
) {
    override fun toString(): String = ObjectDescriber.describe(this)
}
