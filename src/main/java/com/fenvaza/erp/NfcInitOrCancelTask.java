/*
 * Runs one of two one-shot bridge operations and answers the page under requestId. Mode 0 sets up
 * the Terminal SDK once and resolves with {ok: true); any other mode cancels the payment
 * collection stored in collectCancelable.
 */
package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.log.LogLevel;

import org.json.JSONObject;

/** Operaciones de ciclo de vida puntuales del puente NFC. mode 0 = initialize;
 *  otro mode = cancel. */
public final class NfcInitOrCancelTask implements Runnable {
    public final int mode;
    public final NfcTerminalBridge bridge;
    public final String requestId;

    public NfcInitOrCancelTask(NfcTerminalBridge bridge, String requestId, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
        try {
            // Setup is skipped when the SDK is already initialized, so calling initialize again
            // still resolves successfully.
            if (!Terminal.isInitialized()) {
                Terminal.init(
                    bridge.activity.getApplicationContext(),
                    LogLevel.ERROR,
                    new ConnectionTokenBridge(bridge),
                    new TerminalStatusLogger(),
                    null
                );
            }
            bridge.postEvent(requestId, new JSONObject().put("ok", true));
        } catch (Exception e) {
            Log.e("MenarveNfcBridge", "initialize error", e);
            // Any exception, whether from init or from building the reply, rejects the call with
            // code init_failed.
            bridge.postError(requestId, "init_failed", e.getMessage());
        }
                return;
            default:
        Cancelable c = bridge.collectCancelable;
        if (c != null) {
            c.cancel(new CancelCallback(bridge, requestId));
            // The field is cleared right after the cancel is requested. CancelCallback resolves
            // the call whether the cancel succeeds or fails.
            bridge.collectCancelable = null;
        } else {
            // With no collection in progress, the cancel call still resolves.
            bridge.postSuccess(requestId);
        }
                return;
        }
    }
}
