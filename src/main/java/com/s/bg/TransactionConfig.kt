/*
 * Groups the terminal transaction qualifiers, connection settings and the primary and secondary
 * settings into one immutable value, all four required.
 */
package com.s.bg

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.payment.primary.PrimarySettings
import com.payment.secondary.SecondarySettings
import com.s.du.ObjectDescriber

data class TransactionConfig(
    val qualifiers: TerminalTransactionQualifiers,
    val connect: ConnectionSettings,
    val firstBuild: PrimarySettings,
    val secondBuild: SecondarySettings,
) {
    /**
     * Text form comes from ObjectDescriber, not the data class default.
     */
    override fun toString(): String = ObjectDescriber.describe(this)
}
