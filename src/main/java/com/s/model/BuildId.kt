package com.s.model

import com.s.ds.BitFieldData

/** An identifier kept as four bytes and written out in its hex form. */
class BuildId(bytes: ByteArray? = null) : BitFieldData(bytes, 4)
