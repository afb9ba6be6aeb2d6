package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.AppsOnDevicesConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.BluetoothConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.EmbeddedConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.ExternalUsbChannelConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.InternetConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.TapToPayConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.UsbConnectionConfiguration

/**
 * @return the tag value for the connection type
 */
val ConnectionConfiguration.connectionTypeTagValue
    get() = when (this) {
        is BluetoothConnectionConfiguration -> "bluetooth"
        is UsbConnectionConfiguration -> "usb"
        is InternetConnectionConfiguration -> "ip"
        is ExternalUsbChannelConfiguration -> "external_channel"
        is TapToPayConnectionConfiguration,
        is AppsOnDevicesConnectionConfiguration,
        is EmbeddedConnectionConfiguration -> null
    }

/**
 * @return the [ConnectionMode] for the [ConnectionConfiguration]
 */
val ConnectionConfiguration.loggingConnectionMode
    get() = when (this) {
        is BluetoothConnectionConfiguration -> ConnectionMode.BLUETOOTH
        is UsbConnectionConfiguration -> ConnectionMode.USB
        is InternetConnectionConfiguration -> ConnectionMode.INTERNET
        is TapToPayConnectionConfiguration -> ConnectionMode.TAP_TO_PAY
        is AppsOnDevicesConnectionConfiguration -> ConnectionMode.HANDOFF
        is EmbeddedConnectionConfiguration -> ConnectionMode.EMBEDDED
        is ExternalUsbChannelConfiguration -> ConnectionMode.EXTERNAL_CHANNEL
    }

/**
 * @return true if connection with the ConnectionConfiguration requires activation to proceed
 */
internal val ConnectionConfiguration.requiresActivation: Boolean
    get() = when (this) {
        is BluetoothConnectionConfiguration,
        is UsbConnectionConfiguration,
        is InternetConnectionConfiguration,
        is ExternalUsbChannelConfiguration,
        is TapToPayConnectionConfiguration,
        is AppsOnDevicesConnectionConfiguration -> true
        is EmbeddedConnectionConfiguration -> false
    }

/**
 * @return true if auto-reconnect on disconnect is enabled for the configuration
 */
internal val ConnectionConfiguration.supportsAutoReconnect: Boolean
    get() = when (this) {
        is BluetoothConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
        is UsbConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
        is TapToPayConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect

        is AppsOnDevicesConnectionConfiguration,
        is ExternalUsbChannelConfiguration,
        is EmbeddedConnectionConfiguration,
        is InternetConnectionConfiguration -> false
    }

/**
 * @return true if this ConnectionConfiguration is an external usb channel configuration
 */
val ConnectionConfiguration.isExternalUsbChannelConfiguration: Boolean
    get() = this is ExternalUsbChannelConfiguration
