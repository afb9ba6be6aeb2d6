// Stand-in for the payment-terminal SDK's public API (not served by any registry); see README.md.
// The callback interfaces through which the simulated Terminal answers its caller.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

interface Callback {
    fun onSuccess()
    fun onFailure(e: TerminalException)
}

interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface PaymentIntentCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
    fun onFailure(e: TerminalException)
}

interface ReaderCallback {
    fun onSuccess(reader: Reader)
    fun onFailure(e: TerminalException)
}

interface TerminalListener {
    fun onConnectionStatusChange(status: ConnectionStatus) {}
}

interface OfflineListener
/** The app's listener for a Bluetooth or USB reader; it overrides the events it handles. */
interface MobileReaderListener {
    /** The reader offers several payment options; the app answers through [callback]. */
    fun onPaymentMethodSelectionRequired(
        paymentIntent: PaymentIntent,
        paymentOptions: List<PaymentOption>,
        callback: PaymentMethodSelectionCallback,
    ) {}
}

interface TapToPayReaderListener
interface InternetReaderListener
interface PaymentMethodSelectionCallback {
    fun onSuccess(paymentOption: PaymentOption)
    fun onFailure(e: TerminalException)
}
