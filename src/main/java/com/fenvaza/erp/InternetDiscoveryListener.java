package com.fenvaza.erp;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.Reader;

import java.util.List;

/**
 * Listener de descubrimiento Internet. Connects to the first discovered reader that is
 * online.
 * <p>
 * Si la lista no contiene lectores online o es {@code null}, no inicia la conexion y
 * espera a la siguiente notificacion. La bandera {@code connected} garantiza que solo se
 * inicie una conexion.
 */
public final class InternetDiscoveryListener implements DiscoveryListener {

    public final NfcTerminalBridge bridge;
    public final boolean[] connected;
    public final String requestId;

    public InternetDiscoveryListener(NfcTerminalBridge bridge, boolean[] connected, String requestId) {
        this.bridge = bridge;
        this.connected = connected;
        this.requestId = requestId;
    }

    @Override
    public void onUpdateDiscoveredReaders(List<Reader> readers) {
        // Another listener sharing this flag may already have started a connection.
        if (connected[0]) return;
        Reader onlineReader = null;
        if (readers != null) {
            // Picks the first ONLINE reader in list order; offline readers are ignored even if
            // they come first.
            for (Reader reader : readers) {
                if (reader.getNetworkStatus() == Reader.NetworkStatus.ONLINE) {
                    onlineReader = reader;
                    break;
                }
            }
        }
        // No online reader yet: return without touching the flag, so the next update can try
        // again.
        if (onlineReader == null) return;
        // Marked before connectReader so later updates do not start a second connection.
        connected[0] = true;
        ConnectionConfiguration.InternetConnectionConfiguration config =
                new ConnectionConfiguration.InternetConnectionConfiguration(null, false);
        Terminal.getInstance().connectReader(onlineReader, config,
                new ReaderConnectCallback(this, 2));
    }
}
