/*
 * Collects BLE scan results into the DeviceBridge's scanResults map and clears its scanning flag
 * when the scan fails.
 */
package com.fenvaza.erp;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

final class ScanResultCallback extends ScanCallback {
    private final DeviceBridge scanner;
    ScanResultCallback(DeviceBridge scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onScanResult(final int callbackType, final ScanResult result) {
        if (result != null && result.getDevice() != null) {
            // Results are keyed by device address, so a repeat sighting replaces the earlier
            // result instead of adding a duplicate.
            scanner.scanResults.put(result.getDevice().getAddress(), result);
        }
    }

    @Override
    public final void onScanFailed(final int errorCode) {
        scanner.scanning.set(false);
    }
}
