/*
 * Runs one of two DeviceBridge actions when posted: selector 0 stops the BLE scan, and any other
 * value asks the user for the Bluetooth scan and connect permissions from the bridge's activity.
 */
package com.fenvaza.erp;

import androidx.core.app.ActivityCompat;

final class ScanRunnable implements Runnable {
    private final int selector;
    private final DeviceBridge scanner;
    ScanRunnable(DeviceBridge scanner, int selectorId) {
        this.selector = selectorId;
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                this.scanner.stopBleScan();
                break;
            default:
                // A failed permission request is dropped silently, so this branch never throws to
                // the thread that runs it.
                try {
                    ActivityCompat.requestPermissions(scanner.activity, new String[]{
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT"
                    }, 1042);
                } catch (Exception ignore) {}
                break;
        }
    }
}
