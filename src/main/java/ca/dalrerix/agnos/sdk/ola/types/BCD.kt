package ca.dalrerix.agnos.sdk.ola.types

/** A binary-coded decimal amount, as the kernel takes it. */
class BCD(val value: ByteArray)
