/*
 * Declares the callbacks through which the reader layer reports hardware events: session and
 * reader errors, device info, discovery and the connection lifecycle, reboot attempts, event
 * records, external USB channel disconnects, low battery and busy states.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.Reader
import com.stripe.hardware.status.ConnectFailureCause
import com.stripe.hardware.status.DisconnectCause
import com.stripe.hardware.status.ReaderBatteryStatus
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import com.stripe.hardware.status.RebootCause
import com.stripe.stripeterminal.external.models.ExternalUsbChannel

internal interface ReaderStatusListener {
    fun handleSessionInitialized()

    fun handleSessionException(e: ReaderException)

    fun handleReaderException(e: ReaderException)

    fun handleDeviceInfo(info: ReaderInfo)

    fun handleReaderDiscovery(readers: Set<Reader>)

    /**
     * An omitted cause is reported as ConnectFailureCause.UNKNOWN.
     */
    fun handleReaderConnectFailure(cause: ConnectFailureCause = ConnectFailureCause.UNKNOWN)

    /**
     * Likewise defaults to DisconnectCause.UNKNOWN when the caller gives no cause.
     */
    fun handleReaderDisconnect(cause: DisconnectCause = DisconnectCause.UNKNOWN)

    fun handleReaderRebootAttempt(
        success: Boolean,
        cause: RebootCause
    )

    fun handleReaderConnect(reader: Reader)

    fun handleEventRecord(tlv: String)

    fun handleEraseEventRecord(success: Boolean)

    /**
     * Takes the external model's reason; convert() in the mappers produces this type from the SCP
     * interface reason.
     */
    fun handleExternalChannelReaderDisconnect(reason: ExternalUsbChannel.DisconnectReason)

    fun handleLowBattery(batteryStatus: ReaderBatteryStatus)

    fun handleDeviceBusy()
}
