package com.fenvaza.erp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

/**
 * Callback de eventos GATT: elegir una característica de escritura y
 * recordar el MTU para fragmentar los datos.
 */
public final class BleGattCallback extends BluetoothGattCallback {
    public final DeviceBridge bridge;

    public BleGattCallback(DeviceBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Service discovery starts once onMtuChanged reports the MTU result, or right away if
            // the MTU request could not be issued. Any exception is swallowed so that one failing
            // does not stop the other.
            boolean mtuPending = false;
            try { mtuPending = gatt.requestMtu(247); } catch (Exception ignored) {}  // subir MTU BLE para que entren más bytes por escritura
            if (!mtuPending) {
                try { gatt.discoverServices(); } catch (Exception ignored) {}
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnect only clears the flag. The gatt and characteristic references stay until
            // disconnectBle clears them.
            bridge.connected.set(false);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // ATT write payload is the MTU minus the 3-byte ATT header, so the requested 247 gives 244
        // bytes per write. Until this fires, the bridge keeps its default of 20.
        bridge.maxPayload = mtu - 3;
        try { gatt.discoverServices(); } catch (Exception ignored) {}
    }

    /**
     * The bridge counts as connected only once a writable characteristic is found, not when the
     * link comes up, so connectBle keeps waiting until this point.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattCharacteristic found = null;
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                        && (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
                    continue;
                }
                // A characteristic whose UUID is in the preferred list replaces any earlier
                // writable one found in the same service.
                for (UUID preferred : DeviceBridge.preferredCharacteristicUuids) {
                    if (characteristic.getUuid().equals(preferred)) {
                        found = characteristic;
                        break;
                    }
                }
                // If nothing preferred has matched yet, the first writable characteristic becomes
                // the fallback.
                if (found == null) {
                    found = characteristic;
                }
            }
            // quedarse con el primer servicio que tenga una característica de escritura
            if (found != null) {
                break;
            }
        }
        if (found != null) {
            bridge.writeCharacteristic = found;
            bridge.connected.set(true);
        }
    }
}
