package ca.dalrerix.agnos.sdk.ola.types

/** Filled by the kernel after a transaction; the device layer only hands it on. */
class OlaUiRequest
