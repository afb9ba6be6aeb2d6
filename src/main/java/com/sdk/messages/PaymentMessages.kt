/*
 * Groups parcelable TextResource types that pair a string resource with format arguments for
 * payment text. Most pass an already readable string as the argument. PayWithMessage instead
 * stores a resource id and overrides resolve to look up the name. The label classes use the
 * caller's resource with no arguments.
 */
package com.sdk.messages

import android.content.Context
import androidx.annotation.StringRes
import com.sdk.ui.TextResource
import com.stripe.cots.R
import kotlinx.parcelize.Parcelize

class PaymentMessages {
    @Parcelize
    data class CardAmount(
        private val amount: String,
    ) : TextResource(R.string.card_amount, amount)

    /**
     * Uses the same message as PayWithMessage but receives the name as text, so the base
     * formatting is enough.
     */
    @Parcelize
    data class LuxePayWithMessage(
        private val paymentMethodName: String,
    ) : TextResource(R.string.message_pay_with, paymentMethodName)

    @Parcelize
    data class LuxePaymentMethodLabel(
        private val paymentMethodName: String,
    ) : TextResource(R.string.luxe_payment_method_name, paymentMethodName)

    @Parcelize
    data object MessageScanToPay : TextResource(R.string.message_scan_to_pay)

    @Parcelize
    data class PayWithMessage(
        @StringRes private val paymentMethodNameRes: Int,
    ) : TextResource(R.string.message_pay_with, paymentMethodNameRes) {
        // Every format argument is replaced by the resolved payment method name.
        override fun resolve(context: Context): String {
            // The stored arguments are used only for their count; each one becomes the looked-up
            // name, so one argument yields one name.
            return format(context, *formatArgs().map { context.getString(paymentMethodNameRes) }.toTypedArray())
        }
    }

    /**
     * No format arguments are passed; the given resource is the whole label.
     */
    @Parcelize
    data class PaymentMethodLabel(
        @StringRes private val paymentMethodNameRes: Int,
    ) : TextResource(paymentMethodNameRes)

    @Parcelize
    data class PaymentMethodSectionLabel(
        @StringRes private val sectionLabelRes: Int,
    ) : TextResource(sectionLabelRes)
}
