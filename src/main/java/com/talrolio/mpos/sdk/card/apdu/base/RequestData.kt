package com.talrolio.mpos.sdk.card.apdu.base

import com.s.model.ByteConvertible

/** The data field of a command APDU, built from [data]. */
interface RequestData<out D> : ByteConvertible {
    val data: D
}
