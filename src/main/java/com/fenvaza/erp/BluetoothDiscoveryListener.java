/*
 * Starts a Stripe Terminal reader connection from Bluetooth discovery results. Once the shared
 * flag is set, later updates are ignored, and so are null or empty lists. Otherwise the listener
 * sets the flag and connects the first reader in the list using the stored location ID, handing
 * this listener to a ReaderConnectCallback.
 */
package com.fenvaza.erp;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.Reader;

import java.util.List;

/**
 * Listener de descubrimiento Bluetooth. Connects to the first discovered reader.
 * <p>
 * La bandera {@code connected} garantiza que solo se inicie una conexion.
 */
public final class BluetoothDiscoveryListener implements DiscoveryListener {

    public final NfcTerminalBridge bridge;
    /**
     * A one-element array serves as a mutable flag, so any object given the same array can see
     * that a connection has started.
     */
    public final boolean[] connected;
    public final String locationId;
    public final String operationId;

    public BluetoothDiscoveryListener(NfcTerminalBridge bridge, boolean[] connected,
                                      String locationId, String operationId) {
        this.bridge = bridge;
        this.connected = connected;
        this.locationId = locationId;
        this.operationId = operationId;
    }

    @Override
    public void onUpdateDiscoveredReaders(List<Reader> readers) {
        if (connected[0] || readers == null || readers.isEmpty()) return;
        // The flag is set before connectReader so that a later discovery update cannot start a
        // second connection while this one is pending.
        connected[0] = true;
        Reader reader = readers.get(0);
        ConnectionConfiguration.BluetoothConnectionConfiguration config =
                new ConnectionConfiguration.BluetoothConnectionConfiguration(locationId, true, null);
        Terminal.getInstance().connectReader(reader, config, new ReaderConnectCallback(this, 1));
    }
}
