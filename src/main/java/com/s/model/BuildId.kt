package com.s.model

import com.s.ds.BaseBillingManager

/** An identifier kept as four bytes and written out in its hex form. */
class BuildId(bytes: ByteArray? = null) : BaseBillingManager(bytes, 4)
