// Stand-in for the payment-terminal SDK's public API (not served by any registry); see README.md.
// It also stands in for the SDK's backend and its readers, which it simulates:
//  - every reader operation first needs a connection token, fetched once through the caller's
//    ConnectionTokenProvider (a refused token fails the operation);
//  - Tap to Pay discovery finds this device when it has NFC, else fails;
//  - Bluetooth discovery finds the Bluetooth readers registered with registerReader while the
//    adapter is on, and keeps looking until it is canceled or a reader is connected;
//  - Internet discovery lists the readers registered at the given location, then ends;
//  - a payment intent registered with registerPaymentIntent moves from REQUIRES_PAYMENT_METHOD
//    (retrieve) to REQUIRES_CONFIRMATION (collect, on a connected reader, once the simulated card
//    is presented a second later) to SUCCEEDED (confirm).
// Answers arrive on the main looper, as the SDK's own threads would post them.
package com.stripe.stripeterminal

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.OfflineListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel

class Terminal private constructor(
    private val context: Context,
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    private val main = Handler(Looper.getMainLooper())
    private var token: String? = null
    private val waitingForToken = mutableListOf<(TerminalException?) -> Unit>()
    private var discovery: Discovery? = null
    private var discovered: List<Reader> = emptyList()

    var connectedReader: Reader? = null
        private set

    var connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED
        private set(value) {
            if (field != value) {
                field = value
                listener.onConnectionStatusChange(value)
            }
        }

    fun discoverReaders(
        config: DiscoveryConfiguration,
        discoveryListener: DiscoveryListener,
        callback: Callback,
    ): Cancelable {
        val run = Discovery(callback)
        if (discovery?.isCompleted == false) {
            run.finish(TerminalException(TerminalErrorCode.READER_BUSY, "Discovery is already running"))
            return run
        }
        discovery = run
        connectionStatus = ConnectionStatus.DISCOVERING
        withToken(run::finish) {
            if (run.isCompleted) return@withToken
            when (config) {
                is DiscoveryConfiguration.TapToPayDiscoveryConfiguration ->
                    if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
                        report(discoveryListener, listOf(thisDevice()))
                    } else {
                        run.finish(TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE,
                            "This device has no NFC reader"))
                    }
                is DiscoveryConfiguration.BluetoothDiscoveryConfiguration -> {
                    val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                    if (manager?.adapter?.isEnabled != true) {
                        run.finish(TerminalException(TerminalErrorCode.BLUETOOTH_DISABLED, "Bluetooth is off"))
                    } else {
                        val found = synchronized(registered) { registered.filter { it.second.isBluetooth() } }
                        if (found.isNotEmpty()) report(discoveryListener, found.map { it.second })
                    }
                }
                is DiscoveryConfiguration.InternetDiscoveryConfiguration -> {
                    val found = synchronized(registered) {
                        registered.filter { !it.second.isBluetooth() && (config.location == null || it.first == config.location) }
                    }
                    report(discoveryListener, found.map { it.second })
                    run.finish(null)
                }
                is DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration ->
                    run.finish(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "No reader app on this device"))
            }
        }
        return run
    }

    fun connectReader(reader: Reader, config: ConnectionConfiguration, callback: ReaderCallback) {
        withToken(callback::onFailure) {
            if (discovered.none { it.id == reader.id }) {
                callback.onFailure(TerminalException(TerminalErrorCode.INVALID_REQUIRED_PARAMETER,
                    "Reader ${reader.id} was not discovered"))
                return@withToken
            }
            if (reader.networkStatus == Reader.NetworkStatus.OFFLINE) {
                callback.onFailure(TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER,
                    "Reader ${reader.id} is offline"))
                return@withToken
            }
            val location = config.locationId ?: reader.location?.id
            val connected = Reader(reader.id, reader.serialNumber, reader.deviceType, reader.networkStatus,
                location?.let { Location(it) })
            connectionStatus = ConnectionStatus.CONNECTING
            connectedReader = connected
            connectionStatus = ConnectionStatus.CONNECTED
            discovery?.finish(null)
            callback.onSuccess(connected)
        }
    }

    fun disconnectReader(callback: Callback) {
        main.post {
            connectedReader = null
            connectionStatus = ConnectionStatus.NOT_CONNECTED
            callback.onSuccess()
        }
    }

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        withToken(callback::onFailure) {
            val intent = synchronized(intents) { intents[clientSecret] }
            if (intent == null) {
                callback.onFailure(TerminalException(TerminalErrorCode.INVALID_CLIENT_SECRET,
                    "No payment intent for this client secret"))
            } else {
                callback.onSuccess(intent)
            }
        }
    }

    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val run = Operation()
        // The simulated customer presents a card a moment later; until then the collection can be canceled.
        main.postDelayed({
            if (run.isCompleted) return@postDelayed
            run.isCompleted = true
            when {
                connectedReader == null -> callback.onFailure(TerminalException(
                    TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected"))
                intent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD -> callback.onFailure(
                    TerminalException(TerminalErrorCode.INVALID_REQUIRED_PARAMETER,
                        "Payment intent ${intent.id} is ${intent.status}"))
                else -> callback.onSuccess(advance(intent, PaymentIntentStatus.REQUIRES_CONFIRMATION))
            }
        }, CARD_PRESENTED_AFTER_MS)
        run.onCancel = {
            callback.onFailure(TerminalException(TerminalErrorCode.CANCELED, "Collection was canceled"))
        }
        return run
    }

    fun confirmPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val run = Operation()
        main.post {
            run.isCompleted = true
            if (intent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION) {
                callback.onFailure(TerminalException(TerminalErrorCode.INVALID_REQUIRED_PARAMETER,
                    "Payment intent ${intent.id} is ${intent.status}"))
            } else {
                callback.onSuccess(advance(intent, PaymentIntentStatus.SUCCEEDED))
            }
        }
        return run
    }

    private fun advance(intent: PaymentIntent, status: PaymentIntentStatus): PaymentIntent {
        val next = PaymentIntent(intent.id, intent.amount, intent.currency, status)
        synchronized(intents) {
            intents.entries.filter { it.value.id == intent.id }.forEach { it.setValue(next) }
        }
        return next
    }

    private fun report(discoveryListener: DiscoveryListener, readers: List<Reader>) {
        discovered = readers
        discoveryListener.onUpdateDiscoveredReaders(readers)
    }

    private fun thisDevice(): Reader {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return Reader("tap_to_pay_$androidId", androidId, DeviceType.TAP_TO_PAY_DEVICE,
            Reader.NetworkStatus.ONLINE)
    }

    private fun Reader.isBluetooth() =
        deviceType == DeviceType.STRIPE_M2 || deviceType == DeviceType.CHIPPER_2X

    /** Runs [action] on the main looper once a connection token is at hand, fetching it first. */
    private fun withToken(fail: (TerminalException) -> Unit, action: () -> Unit) {
        main.post {
            if (token != null) {
                action()
                return@post
            }
            waitingForToken += { error -> if (error == null) action() else fail(error) }
            if (waitingForToken.size > 1) return@post
            tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) = main.post { tokenArrived(token, null) }.let { }
                override fun onFailure(e: ConnectionTokenException) = main.post {
                    tokenArrived(null, TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                        e.message ?: "Connection token refused", e))
                }.let { }
            })
        }
    }

    private fun tokenArrived(value: String?, error: TerminalException?) {
        token = value?.takeIf { it.isNotEmpty() }
        val failure = error ?: if (token == null) {
            TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, "Empty connection token")
        } else null
        val waiting = waitingForToken.toList()
        waitingForToken.clear()
        waiting.forEach { it(failure) }
    }

    private open inner class Operation : Cancelable {
        override var isCompleted = false
        var onCancel: (() -> Unit)? = null

        /** Stops the operation at once (a new one may start right away); the callback is answered later. */
        override fun cancel(callback: Callback) {
            if (isCompleted) {
                main.post {
                    callback.onFailure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Nothing to cancel: the operation has completed"))
                }
            } else {
                isCompleted = true
                onCancel?.invoke()
                main.post { callback.onSuccess() }
            }
        }
    }

    /** A running discovery: it ends once, with success (canceled, or a reader connected) or an error. */
    private inner class Discovery(private val callback: Callback) : Operation() {
        init {
            onCancel = { end(); callback.onSuccess() }
        }

        fun finish(error: TerminalException?) {
            if (isCompleted) return
            isCompleted = true
            end()
            if (error == null) callback.onSuccess() else callback.onFailure(error)
        }

        private fun end() {
            if (connectionStatus == ConnectionStatus.DISCOVERING) {
                connectionStatus = if (connectedReader != null) ConnectionStatus.CONNECTED else ConnectionStatus.NOT_CONNECTED
            }
        }
    }

    companion object {
        private const val CARD_PRESENTED_AFTER_MS = 1000L
        private var instance: Terminal? = null
        private val registered = mutableListOf<Pair<String?, Reader>>()
        private val intents = LinkedHashMap<String, PaymentIntent>()

        @JvmStatic
        fun init(
            context: Context,
            logLevel: LogLevel,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener,
            offlineListener: OfflineListener?,
        ): Terminal = synchronized(this) {
            instance?.let { throw IllegalStateException("Terminal is already initialized") }
            Terminal(context.applicationContext, tokenProvider, listener).also { instance = it }
        }

        @JvmStatic
        fun isInitialized(): Boolean = synchronized(this) { instance != null }

        @JvmStatic
        fun getInstance(): Terminal = synchronized(this) {
            instance ?: throw IllegalStateException("Terminal.init must be called first")
        }

        /** The simulated backend: a reader at a location (Internet), or in range (Bluetooth). */
        @JvmStatic
        fun registerReader(locationId: String?, reader: Reader) {
            synchronized(registered) { registered += locationId to reader }
        }

        /** The simulated backend: a payment intent that the merchant's server created. */
        @JvmStatic
        fun registerPaymentIntent(clientSecret: String, id: String, amount: Long, currency: String) {
            synchronized(intents) {
                intents[clientSecret] = PaymentIntent(id, amount, currency, PaymentIntentStatus.REQUIRES_PAYMENT_METHOD)
            }
        }

        /** Forgets the instance, the registered readers and the payment intents. */
        @JvmStatic
        fun clearForTests() {
            synchronized(this) { instance = null }
            synchronized(registered) { registered.clear() }
            synchronized(intents) { intents.clear() }
        }
    }
}
