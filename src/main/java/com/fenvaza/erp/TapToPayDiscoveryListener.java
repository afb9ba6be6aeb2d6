/*
 * Tap to Pay discovery listener that connects to the first reader in the first non-empty update.
 * It shares its flag array with the discovery-end callback and the time-out task.
 */
package com.fenvaza.erp;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.Reader;

import java.util.List;

/** DiscoveryListener de Tap to Pay: conecta con el primer lector encontrado usando
 *  TapToPayConnectionConfiguration. */
public final class TapToPayDiscoveryListener implements DiscoveryListener {
    public final NfcTerminalBridge bridge;
    public final boolean[] flags;
    public final String locationId;
    public final String requestId;

    public TapToPayDiscoveryListener(NfcTerminalBridge bridge, boolean[] flags, String locationId, String requestId) {
        this.bridge = bridge;
        this.flags = flags;
        this.locationId = locationId;
        this.requestId = requestId;
    }

    @Override
    public final void onUpdateDiscoveredReaders(List<Reader> readers) {
        // The first non-empty update claims flags[0], so later updates are ignored and neither the
        // time-out nor a normal discovery end falls back to Bluetooth.
        if (!flags[0] && readers != null && !readers.isEmpty()) {
            flags[0] = true;
            Reader tap = readers.get(0);
            ConnectionConfiguration.TapToPayConnectionConfiguration config =
                new ConnectionConfiguration.TapToPayConnectionConfiguration(
                    locationId, false, null
                );
            // Mode 0 sends a failed connect on to Bluetooth discovery.
            Terminal.getInstance().connectReader(tap, config, new ReaderConnectCallback(this, 0));
        }
    }
}
