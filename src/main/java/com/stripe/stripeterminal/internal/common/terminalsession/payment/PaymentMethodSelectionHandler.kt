package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.transaction.CollectiblePayment
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.payment.NonCardPayment
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Handles payment method selection logic for the payment flow.
 *
 * When multiple payment methods are available, this class triggers the payment method selection UI
 * and stores the selected method in TransactionRepository. For QR payment methods, this terminates
 * the payment flow so the caller only needs to focus on card present transactions.
 */
internal class PaymentMethodSelectionHandler @JvmOverloads constructor(
  private val statusManager: TerminalStatusManager,
  private val transactionRepository: TransactionRepository,
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
  private val componentHealthLogger: ComponentHealthLogger,
  private val selectionTimeoutMs: Long = 30_000L // Default 30 seconds
) {

  companion object {
    /**
     * These strings are the event names passed to the logger for the selection flow.
     */
    private const val METRIC_SELECTION_STARTED = "qr_flow_selection_started"
    private const val METRIC_SELECTION_SUCCESS = "qr_flow_payment_method_selected"
    private const val METRIC_SELECTION_FAILED = "qr_flow_selection_failed"
    private const val METRIC_SELECTION_TIMEOUT = "qr_flow_selection_timeout"
  }

  /**
   * Result of the payment method selection flow.
   */
  sealed class PaymentMethodSelectionResult {
    /**
     * Holds only card-present types after a card choice, but may hold every input type, non-card
     * ones included, on the empty, no-listener and no-selection-implementation paths.
     */
    data class ContinueWithMethods(val methods: List<PaymentMethodType>) : PaymentMethodSelectionResult()
    /**
     * When this is returned, the repository already holds the non-card type and a NonCardPayment
     * collectible, so the caller should not run the card flow.
     */
    object TerminateForQr : PaymentMethodSelectionResult()
  }

  /**
   * Converts payment methods to a single list of PaymentOption,
   * separating card-present from card-not-present choices.
   */
  private fun convertToPaymentOptions(paymentMethods: List<PaymentMethodType>): List<PaymentOption> {
    // The card option is always listed first and stands for every card-present type. For example,
    // two card-present types plus one non-card type give two options: CardPayment, then one
    // NonCardPayment.
    val hasCardPaymentMethods = paymentMethods.any { !it.isNonCardPaymentMethod() }
    val nonCardPaymentMethods = paymentMethods.filter { it.isNonCardPaymentMethod() }
    
    return buildList {
      // Add Card Payment option if any card payment methods are available
      if (hasCardPaymentMethods) {
        add(PaymentOption.CardPayment)
      }
      // Add specific non-card payment methods
      addAll(nonCardPaymentMethods.map { PaymentOption.NonCardPayment(it) })
    }
  }

  /**
   * Handles payment method selection for a payment intent.
   */
  @Throws(TerminalException::class)
  fun handlePaymentMethodSelection(
    paymentIntent: PaymentIntent,
    availablePaymentMethods: List<PaymentMethodType>
  ): PaymentMethodSelectionResult {
    
    // Check for no or a single available payment method
    if (availablePaymentMethods.isEmpty()) {
      logger.d("No payment methods available")
      return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
    }
    
    // A lone method needs no prompt. A non-card method is stored and ends the flow, and a
    // card-present one continues unchanged.
    if (availablePaymentMethods.size == 1) {
      val singleMethod = availablePaymentMethods[0]
      logger.d("Single payment method available, no selection needed", 
        "paymentMethod" to singleMethod.toString())
      
      // Handle QR payment methods for single method case
      if (singleMethod.isNonCardPaymentMethod()) {
        logger.i(METRIC_SELECTION_SUCCESS,
          "payment_method_type" to singleMethod.toString(),
          "was_auto_selected" to "true")
        handleQrPaymentMethodSelected(paymentIntent, singleMethod)
        return PaymentMethodSelectionResult.TerminateForQr
      }
      
      return PaymentMethodSelectionResult.ContinueWithMethods(listOf(singleMethod))
    }
    
    // Convert to single list of payment options for multiple available methods
    val paymentOptions = convertToPaymentOptions(availablePaymentMethods)
    
    // If only one payment option exists after conversion, handle accordingly
    if (paymentOptions.size == 1) {
      // With two or more inputs, a single option means every input was card-present and they
      // collapsed into one CardPayment.
      val singleOption = paymentOptions.first()
      when (singleOption) {
        is PaymentOption.CardPayment -> {
          logger.i("Only card-present variants available, skipping selection")
          return PaymentMethodSelectionResult.ContinueWithMethods(
            availablePaymentMethods.filter { !it.isNonCardPaymentMethod() })
        }
        is PaymentOption.NonCardPayment -> {
          // Auto-select the QR payment method
          logger.i(METRIC_SELECTION_SUCCESS,
            "payment_method_type" to singleOption.type.toString(),
            "was_auto_selected" to "true")
          handleQrPaymentMethodSelected(paymentIntent, singleOption.type)
          return PaymentMethodSelectionResult.TerminateForQr
        }
      }
    }

    // Multiple payment methods available - request user selection
    val proxyReaderListener = statusManager.getProxyReaderListener()
    
    // Without a listener no prompt can be shown, so all methods, non-card ones included, pass
    // through unfiltered.
    if (proxyReaderListener == null) {
      logger.w("ProxyReaderListener is null, skipping payment method selection")
      return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
    }

    // The listener exists but the app never registered a selection handler, so there is nothing to
    // prompt with.
    if (!proxyReaderListener.hasPaymentMethodSelectionListener()) {
      logger.i("No payment method selection implementation found, continuing with all methods")
      return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
    }

    logger.i(METRIC_SELECTION_STARTED,
      "available_method_count" to paymentOptions.size.toString())

    // Wall-clock start used only for selection_duration_ms, which is logged just for a non-card
    // choice.
    val selectionStartTime = System.currentTimeMillis()
    
    // Start component health timer for payment method selection
    val timer = componentHealthLogger.startTimer(
      Qr::class.java,
      Qr.QR_PAYMENT_METHOD_SELECTION,
      selectionTimeoutMs.toDuration(DurationUnit.MILLISECONDS),
      null
    )
    
    val paymentOptionDeferred = CompletableDeferred<PaymentOption>()
    
    // The app answers through this callback: a choice completes the wait below, a failure ends it
    // with that error.
    val callback = object : PaymentMethodSelectionCallback {
      override fun onSuccess(paymentOption: PaymentOption) {
        paymentOptionDeferred.complete(paymentOption)
      }

      override fun onFailure(e: TerminalException) {
        paymentOptionDeferred.completeExceptionally(e)
      }
    }

    // Notify UI to show payment option selection
    proxyReaderListener.onPaymentMethodSelectionRequired(paymentIntent, paymentOptions, callback)
    
    // Blocks the calling thread until an option is chosen or selectionTimeoutMs elapses, so this
    // method must not be called on a thread the selection UI needs in order to respond.
    return runBlocking {
      // Uses the same limit as the health timer, so both agree on when the selection counts as
      // timed out.
      val result = withTimeoutOrNull(selectionTimeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
        try {
          // Wait for user payment option selection with timeout
          val selectedOption = paymentOptionDeferred.await()
          
          logger.i("User selected payment option", 
            "selectedOption" to selectedOption.toString())
          
          // Handle the payment option selection based on type
          when (selectedOption) {
            is PaymentOption.CardPayment -> {
              // Card payment selected - continue with card-present transactions only
              timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)
              
              // Non-card types are dropped so the caller only sees card-present transactions.
              PaymentMethodSelectionResult.ContinueWithMethods(
                availablePaymentMethods.filter { !it.isNonCardPaymentMethod() })
            }
            is PaymentOption.NonCardPayment -> {
              // Non-card payment method selected - terminate flow
              timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)
              
              val selectionDuration = System.currentTimeMillis() - selectionStartTime
              logger.i(METRIC_SELECTION_SUCCESS,
                "payment_method_type" to selectedOption.type.toString(),
                "was_auto_selected" to "false",
                "selection_duration_ms" to selectionDuration.toString())
              
              handleQrPaymentMethodSelected(paymentIntent, selectedOption.type)
              
              PaymentMethodSelectionResult.TerminateForQr
            }
          }
        } catch (e: CancellationException) {
          // The time-out (or a cancellation) ends the wait here: it is not a selection failure and
          // is reported by the time-out branch below.
          throw e
        } catch (e: Exception) {
          // The health timer is closed as cancelled before the error is rethrown, and the original
          // exception is kept as the cause.
          timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED)
          
          logger.e(METRIC_SELECTION_FAILED,
            "error" to (e.message ?: "Unknown error"))
          
          throw TerminalException(TerminalErrorCode.CANCELED, "Payment option selection failed, cancelling transaction", e)
        }
      }
      
      // Both branches inside the block produce a non-null result, so null here can only come from
      // withTimeoutOrNull giving up.
      if (result == null) {
        // Timeout occurred
        timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT)
        
        logger.e(METRIC_SELECTION_TIMEOUT,
          "timeout_ms" to selectionTimeoutMs.toString())
        
        throw TerminalException(TerminalErrorCode.CANCELED, "Payment option selection timed out")
      }
      
      result
    }
  }

  /**
   * Handles QR payment method selection and prepares the payment flow for termination.
   */
  private fun handleQrPaymentMethodSelected(paymentIntent: PaymentIntent, paymentMethod: PaymentMethodType) {
    // Store the QR payment method selection in TransactionRepository
    transactionRepository.setNonCardPaymentMethodType(paymentMethod)
    // Both the type and the collectible payment are written so that later steps read a consistent
    // non-card selection.
    transactionRepository.setCollectiblePayment(CollectiblePayment(NonCardPayment(paymentMethod)))
    
    logger.i("Stored QR payment method selection", 
      "selectedMethod" to paymentMethod.toString())
  }
}
