/*
 * Handles two kinds of broadcast for a DeviceBridge, chosen by the selector given at construction.
 * In Bluetooth mode, adapter state changes become a small JSON message that is posted to the
 * bridge's web view. In the other mode, the USB permission answer is stored in the bridge's
 * usbPermissionResult for code waiting on it.
 */
package com.fenvaza.erp;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.view.View;

import app.dispatch2.PostedTokenRunnable;

final class ScanReceiver extends BroadcastReceiver {
    /**
     * 0: Bluetooth adapter state changes, forwarded to the web view.
     * Otherwise: USB permission results.
     */
    private final int selector;
    private final DeviceBridge scanner;
    ScanReceiver(DeviceBridge scanner, int selectorId) {
        this.selector = selectorId;
        this.scanner = scanner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.selector) {
            case 0: {
                // The action is checked here because a receiver can be handed intents it did not
                // register for; anything else is ignored.
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // A missing extra defaults to BluetoothAdapter.ERROR, which falls into the
                    // "unknown" case below.
                    int stateInt = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    String stateStr;
                    switch (stateInt) {
                        case BluetoothAdapter.STATE_OFF: stateStr = "off"; break;
                        case BluetoothAdapter.STATE_ON: stateStr = "on"; break;
                        case BluetoothAdapter.STATE_TURNING_ON: stateStr = "turning_on"; break;
                        case BluetoothAdapter.STATE_TURNING_OFF: stateStr = "turning_off"; break;
                        default: stateStr = "unknown"; break;
                    }
                    // The JSON is built by hand, which works because stateStr is always one of
                    // five fixed words, e.g. STATE_ON gives {"state":"on"}.
                    String sendMsg = "{\"state\":\"" + stateStr + "\"}";
                    View webView = scanner.webView;
                    // Without a web view the event is dropped; posting runs the delivery on the
                    // view's UI thread rather than the receiver's.
                    if (webView != null) {
                        webView.post(new PostedTokenRunnable(16, scanner, sendMsg));
                    }
                }
                break;
            }
            default: {
                // Only this app-specific action is accepted; a missing granted extra counts as
                // denied.
                if ("com.fenvaza.erp.USB_PERMISSION_EXTRA".equals(intent.getAction())) {
                    boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    this.scanner.usbPermissionResult.set(granted);
                }
                break;
            }
        }
    }
}
