/*
 * Second and third links of the payment chain. A mode 1 callback wraps the retrieve callback; when
 * collection succeeds, it confirms the intent with a mode 0 callback that wraps itself. Neither
 * link stores the bridge or the request id. Each reaches them by casting its delegate chain back
 * to RetrievePaymentIntentCallback, so the delegate types must match the mode or a
 * ClassCastException is thrown.
 */
package com.fenvaza.erp;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.models.PaymentIntent;

import org.json.JSONObject;

/** PaymentIntentCallback de collect/confirm. mode 0 = confirm (devuelve
 *  paymentIntentId/status/amount/currency); otro mode = collect (onSuccess encadena
 *  a confirm). */
public final class PaymentIntentResultCallback implements PaymentIntentCallback {
    public final int mode;
    public final PaymentIntentCallback delegate;

    public PaymentIntentResultCallback(PaymentIntentCallback delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        switch (mode) {
            case 0: {
        android.util.Log.e("MenarveNfcBridge", "confirm failed", e);
                // Confirm sits two links from retrieve: confirm wraps collect, and collect wraps
                // retrieve.
                PaymentIntentResultCallback collect = (PaymentIntentResultCallback) delegate;
                RetrievePaymentIntentCallback retrieve = (RetrievePaymentIntentCallback) collect.delegate;
                retrieve.bridge.postError(retrieve.requestId, "confirm_failed", e.getErrorMessage());
                return;
            }
            default: {
        android.util.Log.e("MenarveNfcBridge", "collect failed", e);
                RetrievePaymentIntentCallback retrieve = (RetrievePaymentIntentCallback) delegate;
                retrieve.bridge.postError(retrieve.requestId, "collect_failed", e.getErrorMessage());
            }
        }
    }

    @Override
    public final void onSuccess(PaymentIntent pi) {
        switch (mode) {
            case 0:
        PaymentIntentResultCallback collect = (PaymentIntentResultCallback) delegate;
                JSONObject res = new JSONObject();
        try {
            res.put("paymentIntentId", pi.getId());
            // getStatus() puede venir null
            res.put("status", pi.getStatus() != null ? pi.getStatus().toString() : "unknown");
            res.put("amount", pi.getAmount());
            res.put("currency", pi.getCurrency());
                    RetrievePaymentIntentCallback retrieve = (RetrievePaymentIntentCallback) collect.delegate;
                    // On success the page receives id, status, amount and currency. A JSON error
                    // while filling the object rejects the call with serialize_error instead.
                    retrieve.bridge.postEvent(retrieve.requestId, res);
        } catch (Exception e) {
                    RetrievePaymentIntentCallback retrieve = (RetrievePaymentIntentCallback) collect.delegate;
                    retrieve.bridge.postError(retrieve.requestId, "serialize_error", e.getMessage());
        }
                return;
            default:
        // The confirm callback gets this collect callback as its delegate, which is what the mode
        // 0 casts rely on.
        Terminal.getInstance().confirmPaymentIntent(pi, new PaymentIntentResultCallback(this, 0));
        }
    }
}
