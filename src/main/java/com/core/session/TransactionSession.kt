package com.core.session

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** The transaction an outcome is built for, as the outcome side sees it. */
interface TransactionSession {
    /** The transaction is waiting for the issuer's answer: no outcome goes out meanwhile. */
    fun isOnline(): Boolean

    /** The card was removed too early and the transaction is to be recovered on the next tap. */
    fun needsTearingRecovery(): Boolean

    fun processingData(): ProcessingData
}
