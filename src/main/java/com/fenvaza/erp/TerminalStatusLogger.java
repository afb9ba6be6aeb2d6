/*
 * Implements Stripe Terminal's listener by writing each connection status change to the debug log
 * under the MenarveNfcBridge tag.
 */
package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.ConnectionStatus;

/** Logs Stripe Terminal connection status changes to logcat. */
public final class TerminalStatusLogger implements TerminalListener {
    @Override
    public void onConnectionStatusChange(ConnectionStatus status) {
        Log.d("MenarveNfcBridge", "Connection status: " + status);
    }
}
