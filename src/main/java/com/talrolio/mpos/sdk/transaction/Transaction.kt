package com.talrolio.mpos.sdk.transaction

/** A contactless transaction as the host sees it: what the [TransactionHandler] callbacks are about. */
interface Transaction
