/*
 * Answers a Capacitor plugin call with the outcome of a biometric prompt by resolving it, never
 * rejecting it. Success carries the stored email and password, and each failure carries success
 * false with an error message.
 */
package com.fenvaza.erp;

import android.content.SharedPreferences;

import androidx.biometric.BiometricPrompt;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

final class PluginAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private final BiometricPlugin plugin;
    private final PluginCall call;
    PluginAuthCallback(BiometricPlugin plugin, PluginCall call) {
        this.plugin = plugin;
        this.call = call;
    }

    @Override
    public final void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        JSObject obj = new JSObject();
        String email;
        String password;
        try {
            SharedPreferences prefs = BiometricPlugin.securePrefsOf(this.plugin);
            email = prefs.getString("cred_email", "");
            password = prefs.getString("cred_password", "");
            obj.put("success", true);
            obj.put("email", email);
            obj.put("password", password);
        } catch (Exception e) {
            obj.put("success", false);
            obj.put("error", e.getMessage());
        }
        this.call.resolve(obj);
    }

    @Override
    public final void onAuthenticationError(final int code, final CharSequence message) {
        // Cancellation and lockout also arrive here; the numeric code is dropped and only the
        // message text reaches JavaScript.
        JSObject obj = new JSObject();
        obj.put("success", false);
        obj.put("error", message.toString());
        this.call.resolve(obj);
    }
}
