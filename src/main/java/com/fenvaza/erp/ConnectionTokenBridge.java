package com.fenvaza.erp;

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;

import app.dispatch2.PostedTokenRunnable;

import java.util.UUID;

/**
 * Supplies connection tokens to Stripe Terminal: each fetch request is stored
 * under a random id in {@link NfcTerminalBridge} and handed to its handler.
 */
public final class ConnectionTokenBridge implements ConnectionTokenProvider {
    public final NfcTerminalBridge bridge;

    public ConnectionTokenBridge(NfcTerminalBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void fetchConnectionToken(ConnectionTokenCallback callback) {
        String requestId = UUID.randomUUID().toString();
        bridge.pendingTokenCallbacks.put(requestId, callback);
        bridge.mainHandler.post(new PostedTokenRunnable(18, this, requestId));
    }
}
