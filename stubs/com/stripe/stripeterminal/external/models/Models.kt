// Stand-in for the payment-terminal SDK's public API (not served by any registry); see README.md.
// The models the simulated Terminal hands out: readers, payment intents, configurations, errors.
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.InternetReaderListener
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

enum class ConnectionStatus { NOT_CONNECTED, DISCOVERING, CONNECTING, CONNECTED }

enum class DeviceType(val deviceName: String) {
    TAP_TO_PAY_DEVICE("tap_to_pay_device"),
    STRIPE_M2("stripe_m2"),
    CHIPPER_2X("chipper_2x"),
    WISEPOS_E("wisepos_e"),
    STRIPE_S700("stripe_s700"),
    UNKNOWN("unknown"),
}

enum class NetworkStatus { UNKNOWN, OFFLINE, ONLINE }

data class Location(val id: String?)

class Reader @JvmOverloads constructor(
    val id: String?,
    val serialNumber: String?,
    val deviceType: DeviceType,
    val networkStatus: Reader.NetworkStatus? = null,
    val location: Location? = null,
) {
    enum class NetworkStatus { OFFLINE, ONLINE }
}

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD, REQUIRES_CONFIRMATION, REQUIRES_CAPTURE, PROCESSING, CANCELED, SUCCEEDED
}

class PaymentIntent(
    val id: String,
    val amount: Long,
    val currency: String,
    val status: PaymentIntentStatus?,
)

enum class PaymentMethodType { CARD_PRESENT, INTERAC_PRESENT, WECHAT_PAY, AFFIRM, PAYNOW, PAYPAY }

/** A choice offered to the user: every card-present method as one, or one other method. */
sealed class PaymentOption {
    object CardPayment : PaymentOption() {
        override fun toString() = "CardPayment"
    }

    data class NonCardPayment(val type: PaymentMethodType) : PaymentOption()
}

/** Whether a payment may be taken while the reader is offline. */
enum class OfflineBehavior { REQUIRE_ONLINE, PREFER_ONLINE, FORCE_OFFLINE }

enum class TerminalErrorCode {
    CANCELED,
    CONNECTION_TOKEN_PROVIDER_ERROR,
    NOT_CONNECTED_TO_READER,
    READER_BUSY,
    TAP_TO_PAY_UNSUPPORTED_DEVICE,
    BLUETOOTH_DISABLED,
    INVALID_CLIENT_SECRET,
    INVALID_REQUIRED_PARAMETER,
    UNEXPECTED_SDK_ERROR,
}

open class TerminalException @JvmOverloads constructor(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)

class ConnectionTokenException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)

sealed class DiscoveryConfiguration {
    abstract val isSimulated: Boolean

    class BluetoothDiscoveryConfiguration @JvmOverloads constructor(
        val timeout: Int = 0,
        override val isSimulated: Boolean = false,
    ) : DiscoveryConfiguration()

    class InternetDiscoveryConfiguration @JvmOverloads constructor(
        val timeout: Int = 0,
        val location: String? = null,
        override val isSimulated: Boolean = false,
        val discoveryFilter: DiscoveryFilter? = null,
    ) : DiscoveryConfiguration()

    class TapToPayDiscoveryConfiguration @JvmOverloads constructor(
        override val isSimulated: Boolean = false,
    ) : DiscoveryConfiguration()

    class AppsOnDevicesDiscoveryConfiguration : DiscoveryConfiguration() {
        override val isSimulated: Boolean get() = false
    }
}

interface DiscoveryFilter

sealed interface TapUseCase {
    object Pay : TapUseCase
    object Verify : TapUseCase
}

sealed class ConnectionConfiguration {
    abstract val locationId: String?

    class BluetoothConnectionConfiguration @JvmOverloads constructor(
        override val locationId: String?,
        val autoReconnectOnUnexpectedDisconnect: Boolean = true,
        val mobileReaderListener: MobileReaderListener? = null,
    ) : ConnectionConfiguration()

    class UsbConnectionConfiguration @JvmOverloads constructor(
        override val locationId: String?,
        val autoReconnectOnUnexpectedDisconnect: Boolean = true,
        val mobileReaderListener: MobileReaderListener? = null,
    ) : ConnectionConfiguration()

    class InternetConnectionConfiguration @JvmOverloads constructor(
        val internetReaderListener: InternetReaderListener? = null,
        val failIfInUse: Boolean = false,
    ) : ConnectionConfiguration() {
        override val locationId: String? get() = null
    }

    class ExternalUsbChannelConfiguration(
        override val locationId: String?,
        val channel: ExternalUsbChannel,
    ) : ConnectionConfiguration()

    class TapToPayConnectionConfiguration @JvmOverloads constructor(
        override val locationId: String?,
        val autoReconnectOnUnexpectedDisconnect: Boolean = true,
        val tapToPayReaderListener: TapToPayReaderListener? = null,
        val useCase: TapUseCase = TapUseCase.Pay,
    ) : ConnectionConfiguration()

    class AppsOnDevicesConnectionConfiguration(override val locationId: String?) : ConnectionConfiguration()

    class EmbeddedConnectionConfiguration(override val locationId: String?) : ConnectionConfiguration()
}

class ExternalUsbChannel {
    enum class DisconnectReason {
        READER_DISCONNECTED, STAND_DISCONNECTED, REQUESTED, READER_RESET, READ_ERROR, WRITE_ERROR
    }
}

/** How a payment is routed; nothing here names a constant, the tap-to-pay simulator looks one up by name. */
enum class RoutingPriority
