package com.stripe.core.hardware

/** A reader as the hardware layer finds it: its name and serial number. */
data class Reader(val name: String, val serialNumber: String? = null)

/** Opens the link to a reader. */
class ReaderConnectionMaker
