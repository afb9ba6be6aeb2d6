/*
 * Describes how a reader should be activated: the connection type to report, whether to activate
 * with an expanded location, whether to create an offline session token, and any remote POS device
 * and SDK version details. NotEmbedded fixes every field except the first two.
 */
package com.stripe.activate

import com.stripe.proto.api.rest.ConnectionType
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb

sealed interface ReaderActivationInfo {

    val connectionType: ConnectionType?

    val shouldActivateWithExpandedLocation: Boolean

    /** True if the reader activation process should generate an offline session token. */
    val generateOfflineSessionTokenOnActivate: Boolean

    val isEmbedded: Boolean

    val remotePosDeviceInfo: DeviceInfo?

    val remotePosSdkVersionInfo: VersionInfoPb?

    val remotePosSecondarySdkVersionInfo: VersionInfoPb?

    /** Activation info for a not embedded reader. */
    data class NotEmbedded(
        override val connectionType: ConnectionType? = null,
        override val shouldActivateWithExpandedLocation: Boolean = true,
    ) : ReaderActivationInfo {
        // A non-embedded reader never creates an offline session token and reports no remote POS
        // device or SDK versions.
        override val generateOfflineSessionTokenOnActivate = false
        override val isEmbedded = false

        private val connectionToken = ""

        override val remotePosDeviceInfo: DeviceInfo? = null
        override val remotePosSdkVersionInfo: VersionInfoPb? = null
        override val remotePosSecondarySdkVersionInfo: VersionInfoPb? = null
    }
}
