@file:JvmName("Bytes")

package com.core.bytes

/** Overwrites the bytes with zeros in place. */
fun ByteArray.wipe() = fill(0)
