package ca.dalrerix.agnos.sdk.ola.types

/** The result code of an OLA call. */
enum class OlaError {
    OLA_OK,
    OLA_FAILURE,
    OLA_NOT_SUPPORTED,
}
