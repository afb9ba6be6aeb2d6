/*
 * Converts network status between the SDK enum and the proto enum in both directions; the proto
 * enum has an extra invalid value with no SDK counterpart.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.NetworkStatus

internal fun NetworkStatus.toProtoNetworkStatus() = when (this) {
    NetworkStatus.UNKNOWN -> com.stripe.proto.api.sdk.NetworkStatus.UNKNOWN
    NetworkStatus.OFFLINE -> com.stripe.proto.api.sdk.NetworkStatus.OFFLINE
    NetworkStatus.ONLINE -> com.stripe.proto.api.sdk.NetworkStatus.ONLINE
}

internal fun com.stripe.proto.api.sdk.NetworkStatus.toSdkNetworkStatus(): NetworkStatus? = when (this) {
    com.stripe.proto.api.sdk.NetworkStatus.ONLINE -> NetworkStatus.ONLINE
    com.stripe.proto.api.sdk.NetworkStatus.OFFLINE -> NetworkStatus.OFFLINE
    com.stripe.proto.api.sdk.NetworkStatus.UNKNOWN -> NetworkStatus.UNKNOWN
    // The invalid proto value maps to null, so callers must handle a missing status.
    com.stripe.proto.api.sdk.NetworkStatus.NETWORK_STATUS_INVALID -> null
}
