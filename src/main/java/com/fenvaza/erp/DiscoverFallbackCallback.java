package com.fenvaza.erp;

import android.util.Log;

import com.stripe.stripeterminal.external.callable.Callback;

/** Callback de fin de discoverReaders. mode 0 = Tap to Pay (si falla o no encuentra
 *  lectores pasa a Bluetooth); otro mode = Bluetooth (pasa a Internet). */
public final class DiscoverFallbackCallback implements Callback {
    public final int mode;
    public final NfcTerminalBridge bridge;
    public final boolean[] flags;
    public final String locationId;
    public final String requestId;

    public DiscoverFallbackCallback(NfcTerminalBridge bridge, boolean[] flags, String locationId, String requestId, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.flags = flags;
        this.locationId = locationId;
        this.requestId = requestId;
    }

    /**
     * A discovery error moves to the next transport right away, without checking the flag; it
     * claims the attempt, so that the time-out does not fall back a second time.
     */
    @Override
    public final void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) {
        flags[0] = true;
        switch (mode) {
            case 0:
        Log.w("MenarveNfcBridge", "TapToPay discover falló (device no soporta), probando Bluetooth: " + e.getErrorMessage());
                bridge.discoverBluetooth(locationId, requestId);
                return;
            default:
        Log.w("MenarveNfcBridge", "Bluetooth discover falló, probando Internet: " + e.getErrorMessage());
                bridge.discoverInternet(locationId, requestId);
        }
    }

    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0:
        // A discovery that ends without any reader being claimed falls back. If a listener already
        // set the flag, nothing happens here.
        if (!flags[0]) {
            Log.i("MenarveNfcBridge", "TapToPay: discover sin readers, pasando a Bluetooth");
            bridge.discoverBluetooth(locationId, requestId);
        }
                return;
            default:
        if (!flags[0]) {
            Log.i("MenarveNfcBridge", "Bluetooth: discover sin readers, pasando a Internet");
            bridge.discoverInternet(locationId, requestId);
        }
        }
    }
}
