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

    /**
     * The chain is retrieve, then collect (mode 1), then confirm (mode 0). Each callback's
     * delegate points to the previous step, ending at RetrievePaymentIntentCallback.
     */
    @Override
    public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        switch (mode) {
            case 0: {
        android.util.Log.e("MenarveNfcBridge", "confirm failed", e);
                // In confirm mode the delegate is the collect callback, so the call id is two
                // levels up.
                PaymentIntentResultCallback s = (PaymentIntentResultCallback) delegate;
                RetrievePaymentIntentCallback p = (RetrievePaymentIntentCallback) s.delegate;
                p.bridge.postError(p.requestId, "confirm_failed", e.getErrorMessage());
                return;
            }
            default: {
        android.util.Log.e("MenarveNfcBridge", "collect failed", e);
                RetrievePaymentIntentCallback p = (RetrievePaymentIntentCallback) delegate;
                p.bridge.postError(p.requestId, "collect_failed", e.getErrorMessage());
            }
        }
    }

    @Override
    public final void onSuccess(PaymentIntent pi) {
        switch (mode) {
            case 0:
        PaymentIntentResultCallback s = (PaymentIntentResultCallback) delegate;
                JSONObject res = new JSONObject();
        try {
            res.put("paymentIntentId", pi.getId());
            // getStatus() puede venir null
            res.put("status", pi.getStatus() != null ? pi.getStatus().toString() : "unknown");
            // Amount is the numeric value from the PaymentIntent, passed through unchanged.
            res.put("amount", pi.getAmount());
            res.put("currency", pi.getCurrency());
                    RetrievePaymentIntentCallback p2 = (RetrievePaymentIntentCallback) s.delegate;
                    p2.bridge.postEvent(p2.requestId, res);
        } catch (Exception e) {
                    RetrievePaymentIntentCallback p2 = (RetrievePaymentIntentCallback) s.delegate;
                    p2.bridge.postError(p2.requestId, "serialize_error", e.getMessage());
        }
                return;
            default:
        // Once collection succeeds, confirm is chained right away with this callback as the new
        // callback's delegate.
        Terminal.getInstance().confirmPaymentIntent(pi, new PaymentIntentResultCallback(this, 0));
        }
    }
}
