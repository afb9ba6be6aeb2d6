package ca.dalrerix.agnos.sdk.ola.types

/** An application identifier, as the kernel takes it. */
class AID(val value: ByteArray)
