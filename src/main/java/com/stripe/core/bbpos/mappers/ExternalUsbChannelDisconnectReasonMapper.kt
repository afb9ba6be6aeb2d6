/*
 * Converts external USB channel disconnect reasons in both directions between the SCP device
 * interface enum and the public ExternalUsbChannel model. Each constant maps to the one of the
 * same name, so the two functions are inverses over the six reasons and a round trip returns the
 * input.
 */
package com.stripe.core.bbpos.mappers

import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.stripeterminal.external.models.ExternalUsbChannel

/**
 * This when is used as an expression and has no else branch, so a new SCP constant stops
 * compilation until it gets a mapping here.
 */
internal fun SCPExternalUsbChannelInterface.DisconnectReason.convert(): ExternalUsbChannel.DisconnectReason {
    return when (this) {
        SCPExternalUsbChannelInterface.DisconnectReason.READER_DISCONNECTED -> ExternalUsbChannel.DisconnectReason.READER_DISCONNECTED
        SCPExternalUsbChannelInterface.DisconnectReason.STAND_DISCONNECTED -> ExternalUsbChannel.DisconnectReason.STAND_DISCONNECTED
        SCPExternalUsbChannelInterface.DisconnectReason.REQUESTED -> ExternalUsbChannel.DisconnectReason.REQUESTED
        SCPExternalUsbChannelInterface.DisconnectReason.READER_RESET -> ExternalUsbChannel.DisconnectReason.READER_RESET
        SCPExternalUsbChannelInterface.DisconnectReason.READ_ERROR -> ExternalUsbChannel.DisconnectReason.READ_ERROR
        SCPExternalUsbChannelInterface.DisconnectReason.WRITE_ERROR -> ExternalUsbChannel.DisconnectReason.WRITE_ERROR
    }
}

/**
 * The same holds in this direction: a constant added to the external enum must be mapped before
 * this compiles.
 */
internal fun ExternalUsbChannel.DisconnectReason.convert(): SCPExternalUsbChannelInterface.DisconnectReason {
    return when (this) {
        ExternalUsbChannel.DisconnectReason.READER_DISCONNECTED -> SCPExternalUsbChannelInterface.DisconnectReason.READER_DISCONNECTED
        ExternalUsbChannel.DisconnectReason.STAND_DISCONNECTED -> SCPExternalUsbChannelInterface.DisconnectReason.STAND_DISCONNECTED
        ExternalUsbChannel.DisconnectReason.REQUESTED -> SCPExternalUsbChannelInterface.DisconnectReason.REQUESTED
        ExternalUsbChannel.DisconnectReason.READER_RESET -> SCPExternalUsbChannelInterface.DisconnectReason.READER_RESET
        ExternalUsbChannel.DisconnectReason.READ_ERROR -> SCPExternalUsbChannelInterface.DisconnectReason.READ_ERROR
        ExternalUsbChannel.DisconnectReason.WRITE_ERROR -> SCPExternalUsbChannelInterface.DisconnectReason.WRITE_ERROR
    }
}
