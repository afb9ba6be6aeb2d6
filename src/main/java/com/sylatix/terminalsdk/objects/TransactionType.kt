package com.sylatix.terminalsdk.objects

/** A transaction type as a kernel configuration names it (Gson reads the constant's name). */
enum class TransactionType { TRANSACTION_TYPE_PURCHASE }
