package com.fenvaza.erp;

import com.stripe.stripeterminal.external.callable.Callback;

/** Callback de cancel() del collect: en éxito y en fallo notifica la cancelación al JS. */
public final class CancelCallback implements Callback {
    public final NfcTerminalBridge bridge;
    public final String requestId;

    public CancelCallback(NfcTerminalBridge bridge, String requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        // Cancel is reported as success even when it fails, so the JS promise always settles.
        bridge.postSuccess(requestId);
    }

    @Override public final void onSuccess() {
        bridge.postSuccess(requestId);
    }
}
