package ca.dalrerix.agnos.sdk.ola.types

/** A certification authority's public key for the kernel's key store. */
class PublicKeyData(val rid: ByteArray, val index: Byte, val modulus: ByteArray, val exponent: ByteArray)
