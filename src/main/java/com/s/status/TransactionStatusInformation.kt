package com.s.status

import com.s.ds.BitFieldData

/** TSI - Transaction Status Information: two bytes of "was performed" flags. */
class TransactionStatusInformation(bytes: ByteArray? = null) : BitFieldData(bytes, 2)
