/*
 * Receives the outcome of connecting to a discovered reader and steps through the transport chain.
 * A failed Tap to Pay connect starts Bluetooth discovery, and a failed Bluetooth connect starts
 * Internet discovery. A failed Internet connect rejects the call with no_reader_available. The
 * delegate must be the discovery listener type for the mode: Tap to Pay for 0, Bluetooth for 1,
 * Internet otherwise. Each branch casts it to read the bridge, location id and call id.
 */
package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.callable.ReaderCallback;
import com.stripe.stripeterminal.external.models.Reader;

/** ReaderCallback de connectReader. mode 0 = Tap to Pay (fallback a Bluetooth);
 *  mode 1 = Bluetooth (fallback a Internet); otro mode = Internet (final: no_reader). */
public final class ReaderConnectCallback implements ReaderCallback {
    public final int mode;
    public final DiscoveryListener delegate;

    public ReaderConnectCallback(DiscoveryListener delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        switch (mode) {
            case 0: {
        Log.w("MenarveNfcBridge", "TapToPay connect falló, probando Bluetooth: " + e.getErrorMessage());
                TapToPayDiscoveryListener tapToPay = (TapToPayDiscoveryListener) delegate;
                tapToPay.bridge.discoverBluetooth(tapToPay.locationId, tapToPay.requestId);
                return;
            }
            case 1: {
        Log.w("MenarveNfcBridge", "Bluetooth connect falló, probando Internet: " + e.getErrorMessage());
                BluetoothDiscoveryListener bluetooth = (BluetoothDiscoveryListener) delegate;
                // The Bluetooth listener keeps the call id in operationId rather than requestId.
                bluetooth.bridge.discoverInternet(bluetooth.locationId, bluetooth.operationId);
                return;
            }
            default: {
        Log.e("MenarveNfcBridge", "Internet connect falló: " + e.getErrorMessage());
                InternetDiscoveryListener internet = (InternetDiscoveryListener) delegate;
                internet.bridge.postError(internet.requestId, "no_reader_available",
                    "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi).");
            }
        }
    }

    @Override
    public final void onSuccess(Reader connected) {
        switch (mode) {
            case 0:
        TapToPayDiscoveryListener tapToPay = (TapToPayDiscoveryListener) delegate;
                // Storing the connected reader makes later connect requests answer at once with
                // this reader. It also makes pending discovery time-outs do nothing.
                tapToPay.bridge.reader = connected;
                // The page gets the reader as built by readerToJson, resolved under the call id
                // held by the listener.
                tapToPay.bridge.postEvent(tapToPay.requestId, NfcTerminalBridge.readerToJson(connected));
                return;
            case 1:
        BluetoothDiscoveryListener bluetooth = (BluetoothDiscoveryListener) delegate;
                bluetooth.bridge.reader = connected;
                bluetooth.bridge.postEvent(bluetooth.operationId, NfcTerminalBridge.readerToJson(connected));
                return;
            default:
        InternetDiscoveryListener internet = (InternetDiscoveryListener) delegate;
                internet.bridge.reader = connected;
                internet.bridge.postEvent(internet.requestId, NfcTerminalBridge.readerToJson(connected));
        }
    }
}
