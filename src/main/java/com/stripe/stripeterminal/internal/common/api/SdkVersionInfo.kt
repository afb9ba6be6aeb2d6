/*
 * Holds type and version strings as a data class, so instances compare by value.
 */
package com.stripe.stripeterminal.internal.common.api

data class SdkVersionInfo(
    val type: String,
    val version: String
)
