package com.s.status

import com.s.ds.BaseBillingManager

/** TSI - Transaction Status Information: two bytes of "was performed" flags. */
class TransactionStatusInformation(bytes: ByteArray? = null) : BaseBillingManager(bytes, 2)
