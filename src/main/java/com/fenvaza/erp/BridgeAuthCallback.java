/*
 * Turns a biometric prompt outcome into one AppBridge result. On success it passes the email and
 * password stored in the bridge's secure preferences; on an error it passes failure with null
 * credentials.
 */
package com.fenvaza.erp;

import android.util.Log;

import androidx.biometric.BiometricPrompt;

final class BridgeAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private final AppBridge bridge;
    BridgeAuthCallback(AppBridge bridge) { this.bridge = bridge; }

    @Override
    public final void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        // Missing keys come back as empty strings, so a success always carries two non-null
        // strings.
        AppBridge.deliverBiometricResult(bridge, true,
            AppBridge.securePrefsOf(bridge).getString("cred_email", ""),
            AppBridge.securePrefsOf(bridge).getString("cred_password", ""));
    }

    /**
     * A single rejected attempt reports nothing, because the prompt stays open; only success or an
     * error ends the exchange.
     */
    @Override
    public final void onAuthenticationFailed() {
    }

    @Override
    public final void onAuthenticationError(final int code, final CharSequence message) {
        Log.w("AppBridge", "Biometric error " + code + ": " + message);
        AppBridge.deliverBiometricResult(bridge, false, null, null);
    }
}
