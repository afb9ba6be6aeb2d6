/*
 * Delayed step of the reader fallback chain. When discovery for one transport has neither been
 * claimed nor produced a connected reader in time, it cancels that discovery and starts the next
 * transport: Tap to Pay to Bluetooth for mode 0, Bluetooth to Internet otherwise.
 */
package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.external.callable.Cancelable;

/** Timeout de discovery NFC. mode 0 = timeout Tap to Pay (pasa a Bluetooth);
 *  otro mode = timeout Bluetooth (pasa a Internet). */
public final class NfcDiscoveryTimeoutTask implements Runnable {
    public final int mode;
    public final NfcTerminalBridge bridge;
    public final boolean[] flags;
    public final String locationId;
    public final String requestId;

    public NfcDiscoveryTimeoutTask(NfcTerminalBridge bridge, boolean[] flags, String locationId, String requestId, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.flags = flags;
        this.locationId = locationId;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
        if (!flags[0] && bridge.reader == null) {
            // Claiming the shared flag before cancelling stops the discovery listener from
            // connecting to a late reader. It also stops a later successful discovery end from
            // falling back again.
            flags[0] = true;
            // The cancel result goes to a callback with no effect, and any exception from
            // cancelling is ignored, so the fallback below still runs.
            try { Cancelable c = bridge.discoveryCancelable; if (c != null) c.cancel(new EmptyTerminalCallback(0)); } catch (Exception ignored) {}
            Log.i("MenarveNfcBridge", "TapToPay timeout 5s, pasando a Bluetooth");
            bridge.discoverBluetooth(locationId, requestId);
        }
                return;
            default:
        if (!flags[0] && bridge.reader == null) {
            flags[0] = true;
            try { Cancelable c = bridge.discoveryCancelable; if (c != null) c.cancel(new EmptyTerminalCallback(1)); } catch (Exception ignored) {}
            Log.i("MenarveNfcBridge", "Bluetooth timeout 10s, pasando a Internet");
            bridge.discoverInternet(locationId, requestId);
        }
                return;
        }
    }
}
