/*
 * Turns each callback on ReaderStatusListener into an event on a hot stream, so that several
 * consumers can observe reader status. Every handler launches a coroutine in the injected scope,
 * which emits the argument into its own MutableSharedFlow. Consumers read that flow either as a
 * Flow or, through asObservable, as an RxJava Observable. A single ReaderInfo source feeds two
 * filtered views, one for general reader info and one for battery info. The flows have no replay,
 * so subscribers see only events emitted after they start collecting.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.Reader
import com.stripe.hardware.status.ConnectFailureCause
import com.stripe.hardware.status.DisconnectCause
import com.stripe.hardware.status.ReaderBatteryStatus
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import com.stripe.hardware.status.ReaderRebootAttempt
import com.stripe.hardware.status.RebootCause
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ExternalUsbChannel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable

/**
 * The scope must stay active; once it is cancelled, handler calls launch nothing and their events
 * are lost.
 */
internal class ReactiveReaderStatusListener(
    private val scope: CoroutineScope,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : ReaderStatusListener {

    /**
     * These use default MutableSharedFlow settings, with no replay and no extra buffer. An emit
     * with no collectors drops its value, and an emit with collectors suspends until every
     * collector has taken it.
     */
    private val readerInfoSharedFlow = MutableSharedFlow<ReaderInfo>()
    private val readerDiscoverySharedFlow = MutableSharedFlow<Set<Reader>>()
    private val readerExceptionSharedFlow = MutableSharedFlow<ReaderException>()
    private val readerRebootAttemptSharedFlow = MutableSharedFlow<ReaderRebootAttempt>()
    private val sessionInitializedSharedFlow = MutableSharedFlow<Unit>()
    private val sessionExceptionSharedFlow = MutableSharedFlow<ReaderException>()
    private val externalUsbDisconnectSharedFlow = MutableSharedFlow<ExternalUsbChannel.DisconnectReason>()

    private val readerDeviceBusySharedFlow = MutableSharedFlow<Unit>()
    /**
     * Read-only views like this one hide the mutable flow, so only the handlers below can emit.
     */
    val readerDeviceBusyFlow: Flow<Unit> = readerDeviceBusySharedFlow

    private val readerConnectSharedFlow = MutableSharedFlow<Reader>()
    private val readerConnectFlow: Flow<Reader> = readerConnectSharedFlow
    /**
     * asObservable makes a cold Observable, so each Rx subscriber starts its own collection of the
     * shared flow.
     */
    val readerConnectObservable: Observable<Reader> = readerConnectFlow.asObservable()

    private val readerConnectFailureSharedFlow = MutableSharedFlow<ConnectFailureCause>()
    private val readerConnectFailureFlow: Flow<ConnectFailureCause> = readerConnectFailureSharedFlow
    val readerConnectFailureObservable: Observable<ConnectFailureCause> = readerConnectFailureFlow.asObservable()

    private val readerDisconnectSharedFlow = MutableSharedFlow<DisconnectCause>()
    private val readerDisconnectFlow: Flow<DisconnectCause> = readerDisconnectSharedFlow
    val readerDisconnectObservable: Observable<DisconnectCause> = readerDisconnectFlow.asObservable()

    private val readerLowBatterySharedFlow = MutableSharedFlow<ReaderBatteryStatus>()
    val readerLowBatteryFlow: Flow<ReaderBatteryStatus> = readerLowBatterySharedFlow

    // Drops battery-only updates (three raw entries plus charging, level and USB state).
    val readerInfoFlow: Flow<ReaderInfo> = readerInfoSharedFlow.filter {
        // A ReaderInfo whose rawReaderData is null fails the size check and always passes. For
        // example, an info with three raw entries, isCharging false, batteryLevel 0.5 and
        // isUsbConnected true is dropped here but still reaches readerBatteryInfoFlow.
        !(it.rawReaderData?.size == 3 &&
            it.isCharging != null &&
            it.batteryLevel != null &&
            it.isUsbConnected != null)
    }

    val readerInfoObservable: Observable<ReaderInfo> = readerInfoFlow.asObservable()

    // Only emits ReaderInfo that carries battery information.
    val readerBatteryInfoFlow: Flow<ReaderInfo> = readerInfoSharedFlow.filter {
        // The two filters can overlap: an info that carries charging and level data but does not
        // match the battery-only shape reaches both flows.
        it.isCharging != null && it.batteryLevel != null
    }

    val readerBatteryInfoObservable: Observable<ReaderInfo> = readerBatteryInfoFlow.asObservable()

    private val readerDiscoveryFlow: Flow<Set<Reader>> = readerDiscoverySharedFlow
    val readerDiscoveryObservable: Observable<Set<Reader>> = readerDiscoveryFlow.asObservable()

    val readerExceptionFlow: Flow<ReaderException> = readerExceptionSharedFlow
    val readerExceptionObservable: Observable<ReaderException> = readerExceptionFlow.asObservable()

    private val readerRebootAttemptFlow: Flow<ReaderRebootAttempt> = readerRebootAttemptSharedFlow
    val readerRebootAttemptObservable: Observable<ReaderRebootAttempt> = readerRebootAttemptFlow.asObservable()

    private val sessionInitializedFlow: Flow<Unit> = sessionInitializedSharedFlow
    val sessionInitializedObservable: Observable<Unit> = sessionInitializedFlow.asObservable()

    private val sessionExceptionFlow: Flow<ReaderException> = sessionExceptionSharedFlow
    val sessionExceptionObservable: Observable<ReaderException> = sessionExceptionFlow.asObservable()

    private val externalChannelDisconnectFlow: Flow<ExternalUsbChannel.DisconnectReason> = externalUsbDisconnectSharedFlow
    val externalChannelDisconnectObservable: Observable<ExternalUsbChannel.DisconnectReason> = externalChannelDisconnectFlow.asObservable()

    /**
     * These carry event-record results back to whoever is collecting, with no request correlation.
     * A result emitted before anyone collects is lost.
     */
    private val eventRecordResultSharedFlow = MutableSharedFlow<String>()
    private val eraseEventRecordResultSharedFlow = MutableSharedFlow<Boolean>()

    val eventRecordResultFlow: Flow<String> = eventRecordResultSharedFlow
    val eraseEventRecordResultFlow: Flow<Boolean> = eraseEventRecordResultSharedFlow

    override fun handleDeviceBusy() {
        // Each call launches its own coroutine, so when calls come in quick succession the scope's
        // dispatcher decides the order in which they are emitted.
        scope.launch {
            readerDeviceBusySharedFlow.emit(Unit)
        }
    }

    override fun handleDeviceInfo(info: ReaderInfo) {
        scope.launch {
            readerInfoSharedFlow.emit(info)
        }
    }

    override fun handleEraseEventRecord(success: Boolean) {
        // Logs only the method name, not the success flag.
        logger.i("handleEraseEventRecord")
        scope.launch {
            eraseEventRecordResultSharedFlow.emit(success)
        }
    }

    /**
     * The record string is passed on as received, with no parsing.
     */
    override fun handleEventRecord(tlv: String) {
        logger.i("handleEventRecord")
        scope.launch {
            eventRecordResultSharedFlow.emit(tlv)
        }
    }

    override fun handleExternalChannelReaderDisconnect(reason: ExternalUsbChannel.DisconnectReason) {
        // The connection-related handlers log their argument as a key-value pair before emitting.
        logger.d("handleExternalChannelReaderDisconnect", "reason" to reason)
        scope.launch {
            externalUsbDisconnectSharedFlow.emit(reason)
        }
    }

    override fun handleLowBattery(batteryStatus: ReaderBatteryStatus) {
        scope.launch {
            readerLowBatterySharedFlow.emit(batteryStatus)
        }
    }

    override fun handleReaderConnect(reader: Reader) {
        logger.d("handleReaderConnect", "reader" to reader)
        scope.launch {
            readerConnectSharedFlow.emit(reader)
        }
    }

    override fun handleReaderConnectFailure(cause: ConnectFailureCause) {
        logger.d("handleReaderConnectFailure", "cause" to cause)
        scope.launch {
            readerConnectFailureSharedFlow.emit(cause)
        }
    }

    override fun handleReaderDisconnect(cause: DisconnectCause) {
        logger.d("handleReaderDisconnect", "cause" to cause)
        scope.launch {
            readerDisconnectSharedFlow.emit(cause)
        }
    }

    /**
     * Emits the whole set as one event, so an empty set is delivered as well.
     */
    override fun handleReaderDiscovery(readers: Set<Reader>) {
        scope.launch {
            readerDiscoverySharedFlow.emit(readers)
        }
    }

    /**
     * Reader exceptions and session exceptions share a type but go to separate streams, so a
     * subscriber to one does not see the other.
     */
    override fun handleReaderException(e: ReaderException) {
        scope.launch {
            readerExceptionSharedFlow.emit(e)
        }
    }

    /**
     * The flag and cause are packed into one ReaderRebootAttempt inside the coroutine, so
     * subscribers get both values as a single event.
     */
    override fun handleReaderRebootAttempt(success: Boolean, cause: RebootCause) {
        scope.launch {
            val attempt = ReaderRebootAttempt(success, cause)
            readerRebootAttemptSharedFlow.emit(attempt)
        }
    }

    override fun handleSessionException(e: ReaderException) {
        scope.launch {
            sessionExceptionSharedFlow.emit(e)
        }
    }

    /**
     * Unit carries no data; subscribers react only to the fact that the event happened.
     */
    override fun handleSessionInitialized() {
        scope.launch {
            sessionInitializedSharedFlow.emit(Unit)
        }
    }
}
