package com.s.status

import com.core.model.ByteInfo
import com.s.ds.BaseBillingManager

/**
 * TSI - Transaction Status Information: two bytes of "was performed" flags; [restrictionFlags] is
 * byte 1.
 */
class TransactionStatusInformation(bytes: ByteArray? = null) : BaseBillingManager(bytes, 2) {
    @JvmField
    val restrictionFlags: ByteInfo = byteInfoList[0]
}
