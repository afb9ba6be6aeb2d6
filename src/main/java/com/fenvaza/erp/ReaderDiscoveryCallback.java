/*
 * Ends a reader discovery. On success it reports no_reader_available through the bridge, but only
 * if no discovery listener has set the shared connected flag. On failure it logs the SDK error
 * message and reports the same error for the stored operation ID, whatever the flag holds.
 */
package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.external.callable.Callback;
import com.stripe.stripeterminal.external.models.TerminalException;

/**
 * Callback del discoverReaders Internet. Si falla, o si fue exitoso pero no se conecto
 * ningun lector, se notifica el error correspondiente.
 */
public final class ReaderDiscoveryCallback implements Callback {

    public final NfcTerminalBridge bridge;
    public final boolean[] connected;
    public final String operationId;

    public ReaderDiscoveryCallback(NfcTerminalBridge bridge, boolean[] connected, String operationId) {
        this.bridge = bridge;
        this.connected = connected;
        this.operationId = operationId;
    }

    @Override
    public void onSuccess() {
        // The flag is read only when discovery reports success, so a listener that has already
        // started a connection by then suppresses the error.
        if (!connected[0]) {
            bridge.postError(operationId, "no_reader_available",
                    "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi).");
        }
    }

    @Override
    public void onFailure(TerminalException e) {
        Log.e("ContosoNfcBridge", "Internet discover falló: " + e.getErrorMessage());
        bridge.postError(operationId, "no_reader_available",
                "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi).");
    }
}
