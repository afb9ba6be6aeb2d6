/*
 * Terminal callback with no effect: onSuccess and onFailure both pick a branch by code, and every
 * branch ends in an empty private method, so the outcome is dropped whatever code is given.
 */
package com.fenvaza.erp;

import com.stripe.stripeterminal.external.callable.Callback;

/** Callback sin efecto, usado al cancelar un discovery en curso. */
public final class EmptyTerminalCallback implements Callback {
    public final int code;

    public EmptyTerminalCallback(int code) {
        this.code = code;
    }

    private final void logFailure(com.stripe.stripeterminal.external.models.TerminalException t) {}

    private final void handleFailure(com.stripe.stripeterminal.external.models.TerminalException t) {}

    private final void reportFailure(com.stripe.stripeterminal.external.models.TerminalException t) {}

    private final void clearPending() {}

    private final void resetState() {}

    private final void finishStep() {}

    /**
     * NfcDiscoveryTimeoutTask passes codes 0 and 1 when it cancels a discovery it has already
     * given up on.
     */
    @Override public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException t) {
        switch (code) {
            case 0: logFailure(t); return;
            case 1: handleFailure(t); return;
            default: reportFailure(t); return;
        }
    }

    @Override public final void onSuccess() {
        switch (code) {
            case 0: clearPending(); return;
            case 1: resetState(); return;
            default: finishStep(); return;
        }
    }
}
