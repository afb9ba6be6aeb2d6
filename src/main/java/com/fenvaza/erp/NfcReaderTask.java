package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.Reader;

/** Dos pasos del puente NFC: mode 0 = collectAndConfirm (retrievePaymentIntent);
 *  otro mode = conexión de lector (Tap to Pay -> Bluetooth -> Internet).
 *  En mode 0 payload es el client secret y requestId el id de la llamada; en la conexión
 *  de lector payload es el id de la llamada y requestId el location id. */
public final class NfcReaderTask implements Runnable {
    public final int mode;
    public final NfcTerminalBridge bridge;
    public final String payload;
    public final String requestId;

    public NfcReaderTask(NfcTerminalBridge bridge, String payload, String requestId, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Both modes report to JS only through the bridge's postEvent or postError with the call
        // id.
        switch (mode) {
            case 0:
        try {
            Terminal.getInstance().retrievePaymentIntent(payload, new RetrievePaymentIntentCallback(bridge, requestId));
        } catch (Exception e) {
            Log.e("MenarveNfcBridge", "collectAndConfirm error", e);
            bridge.postError(requestId, "collect_error", e.getMessage());
        }
                return;
            default:
        // If a reader is already connected, it is reported right away and no new discovery starts.
        Reader existing = bridge.reader;
        if (existing != null) {
            bridge.postEvent(payload, NfcTerminalBridge.readerToJson(existing));
            return;
        }
        try {
            DiscoveryConfiguration config = new DiscoveryConfiguration.TapToPayDiscoveryConfiguration(false);
            // One-element array shared by the listener, the fallback callback and the timeout. The
            // first of them to set it wins, which keeps later fallbacks from also running.
            boolean[] stopped = new boolean[]{false};
            // The Cancelable is stored so the timeout can stop this discovery before falling back.
            bridge.discoveryCancelable = Terminal.getInstance().discoverReaders(
                config,
                new TapToPayDiscoveryListener(bridge, stopped, requestId, payload),
                new DiscoverFallbackCallback(bridge, stopped, requestId, payload, 0)
            );

            // Si Tap to Pay no conecta en 5 s se pasa a Bluetooth
            // Runs 5000 ms later. It does nothing if the flag is already set or a reader has
            // connected by then.
            bridge.mainHandler.postDelayed(new NfcDiscoveryTimeoutTask(bridge, stopped, requestId, payload, 0), 5000);
        } catch (Exception e) {
            Log.w("MenarveNfcBridge", "TapToPay error inicial, pasando a Bluetooth: " + e.getMessage());
            // If discovery cannot even start, the code goes straight to Bluetooth without waiting
            // for the timeout.
            bridge.discoverBluetooth(requestId, payload);
        }
                return;
        }
    }
}
