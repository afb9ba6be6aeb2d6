/*
 * First link of collectAndConfirm. Once the intent is retrieved from its client secret, it starts
 * card collection with a mode 1 result callback that wraps this object, and the later links read
 * this object's bridge and requestId. A retrieve error rejects the call with retrieve_failed.
 */
package com.fenvaza.erp;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.models.PaymentIntent;

/** PaymentIntentCallback inicial de retrieve -> collectPaymentMethod (onSuccess encadena
 *  al callback de collect). */
public final class RetrievePaymentIntentCallback implements PaymentIntentCallback {
    public final NfcTerminalBridge bridge;
    public final String requestId;

    public RetrievePaymentIntentCallback(NfcTerminalBridge bridge, String requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        android.util.Log.e("MenarveNfcBridge", "retrieve failed", e);
        bridge.postError(requestId, "retrieve_failed", e.getErrorMessage());
    }

    /**
     * The stored Cancelable is what a later cancel call reads and clears.
     */
    @Override
    public final void onSuccess(PaymentIntent pi) {
        // Guarda el Cancelable del collect para poder cancelarlo
        bridge.collectCancelable = Terminal.getInstance().collectPaymentMethod(
            pi,
            new PaymentIntentResultCallback(this, 1)
        );
    }
}
