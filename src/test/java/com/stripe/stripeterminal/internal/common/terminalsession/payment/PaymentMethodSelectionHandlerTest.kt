package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.LogcatLoggerFactory
import com.stripe.loggingmodels.LoggingComponentHealthLogger
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType.CARD_PRESENT
import com.stripe.stripeterminal.external.models.PaymentMethodType.INTERAC_PRESENT
import com.stripe.stripeterminal.external.models.PaymentMethodType.WECHAT_PAY
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListener
import com.stripe.stripeterminal.internal.common.terminalsession.payment.PaymentMethodSelectionHandler.PaymentMethodSelectionResult
import com.stripe.transaction.CollectiblePayment
import com.stripe.transaction.InMemoryTransactionRepository
import com.stripe.transaction.payment.NonCardPayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodSelectionHandlerTest {
    private val intent = PaymentIntent("pi_1", 500, "sgd", null)
    private val methods = listOf(CARD_PRESENT, INTERAC_PRESENT, WECHAT_PAY)
    private val transactions = InMemoryTransactionRepository()
    private val status = TerminalStatusManager()
    private val logger = LogcatLoggerFactory.create(PaymentMethodSelectionHandler::class)
    private val handler = PaymentMethodSelectionHandler(status, transactions, logger, LoggingComponentHealthLogger(logger), 200)

    /** The app's listener, answering each prompt with [answer]. */
    private fun app(answer: (List<PaymentOption>, PaymentMethodSelectionCallback) -> Unit) =
        status.setProxyReaderListener(ProxyReaderListener(object : MobileReaderListener {
            override fun onPaymentMethodSelectionRequired(
                paymentIntent: PaymentIntent, paymentOptions: List<PaymentOption>, callback: PaymentMethodSelectionCallback,
            ) = answer(paymentOptions, callback)
        }))

    @Test
    fun theAppsSelectionIsAnswered() {
        var offered: List<PaymentOption>? = null
        app { options, callback -> offered = options; callback.onSuccess(options.last()) }

        assertSame(PaymentMethodSelectionResult.TerminateForQr, handler.handlePaymentMethodSelection(intent, methods))
        assertEquals(listOf(PaymentOption.CardPayment, PaymentOption.NonCardPayment(WECHAT_PAY)), offered)
        assertEquals(CollectiblePayment(NonCardPayment(WECHAT_PAY)), transactions.collectiblePayment)

        app { _, callback -> callback.onSuccess(PaymentOption.CardPayment) }
        assertEquals(PaymentMethodSelectionResult.ContinueWithMethods(listOf(CARD_PRESENT, INTERAC_PRESENT)),
            handler.handlePaymentMethodSelection(intent, methods))
    }

    @Test
    fun noAnswerIsReportedAsATimeOutAndAFailureAsAFailure() {
        app { _, _ -> }
        val timedOut = assertThrows(TerminalException::class.java) { handler.handlePaymentMethodSelection(intent, methods) }
        assertEquals("Payment option selection timed out", timedOut.errorMessage)

        val refused = TerminalException(TerminalErrorCode.CANCELED, "user left")
        app { _, callback -> callback.onFailure(refused) }
        val failed = assertThrows(TerminalException::class.java) { handler.handlePaymentMethodSelection(intent, methods) }
        assertEquals("Payment option selection failed, cancelling transaction", failed.errorMessage)
        assertSame(refused, failed.cause)
        assertNull(transactions.collectiblePayment)
    }

    @Test
    fun withoutAPromptTheMethodsPassOrAQrMethodIsChosenAlone() {
        assertEquals(PaymentMethodSelectionResult.ContinueWithMethods(methods), handler.handlePaymentMethodSelection(intent, methods))
        // A listener that does not override the selection event cannot prompt.
        status.setProxyReaderListener(ProxyReaderListener(object : MobileReaderListener {}))
        assertEquals(PaymentMethodSelectionResult.ContinueWithMethods(methods), handler.handlePaymentMethodSelection(intent, methods))
        assertEquals(PaymentMethodSelectionResult.ContinueWithMethods(listOf(CARD_PRESENT, INTERAC_PRESENT)),
            handler.handlePaymentMethodSelection(intent, listOf(CARD_PRESENT, INTERAC_PRESENT)))

        assertSame(PaymentMethodSelectionResult.TerminateForQr, handler.handlePaymentMethodSelection(intent, listOf(WECHAT_PAY)))
        assertEquals(WECHAT_PAY, transactions.nonCardPaymentMethodType)
        assertTrue(handler.handlePaymentMethodSelection(intent, emptyList()) is PaymentMethodSelectionResult.ContinueWithMethods)
    }
}
