/*
 * Holds the inputs to a processing restrictions check as @JvmField properties, so Java reads them
 * as plain fields without getters.
 */
package com.s.processing

import com.sdk.restrictions.UsageControl
import com.talrolio.mpos.sdk.transaction.TransactionType

/** What the processing restrictions check: the card's usage control, countries, type and versions. */
data class ProcessingRestrictionsData(
    @JvmField val applicationUsageControl: UsageControl,
    @JvmField val issuerCountryCode: ByteArray?,
    @JvmField val terminalCountryCode: String,
    @JvmField val transactionType: TransactionType,
    @JvmField val cardApplicationVersion: String,
    @JvmField val terminalApplicationVersion: String
) {
    /**
     * Prints the array's contents instead of its identity, and prints "null" when it is absent.
     * The two versions are labelled with a VersionNumber suffix.
     */
    override fun toString(): String {
        return "ProcessingRestrictionsData(applicationUsageControl=$applicationUsageControl," +
                " issuerCountryCode=${issuerCountryCode?.contentToString()}," +
                " terminalCountryCode=$terminalCountryCode," +
                " transactionType=$transactionType," +
                " cardApplicationVersionNumber=$cardApplicationVersion," +
                " terminalApplicationVersionNumber=$terminalApplicationVersion)"
    }
}
