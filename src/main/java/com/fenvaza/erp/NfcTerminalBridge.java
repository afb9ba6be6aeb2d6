/*
 * Bridges page JavaScript to the Stripe Terminal SDK for reader discovery, connection and payment
 * collection. The initialize, connectReader, collectAndConfirm and cancel entry points only post
 * task objects to the main-thread handler, because JavascriptInterface methods are called on a
 * WebView background thread. Results return through postSuccess, postError and postEvent, which
 * also dispatch through that handler. Connection-token requests wait in pendingTokenCallbacks
 * until the page calls resolveToken or rejectToken with the same id. If starting Bluetooth
 * discovery throws, the bridge falls back to Internet discovery, and timers report when no reader
 * turns up.
 */
package com.fenvaza.erp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.models.ConnectionStatus;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.Reader;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class NfcTerminalBridge {

    public final MainActivity activity;

    public final WebView webView;

    /**
     * Handles for the running discovery and collection, kept so they can be cancelled;
     * discoverBluetooth and discoverInternet overwrite discoveryCancelable.
     */
    public Cancelable discoveryCancelable;
    public Cancelable collectCancelable;

    public Reader reader;

    /**
     * Token callbacks keyed by an id the page echoes back; the map is concurrent because
     * JavaScript calls arrive off the main thread.
     */
    public final ConcurrentHashMap<String, ConnectionTokenCallback> pendingTokenCallbacks = new ConcurrentHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NfcTerminalBridge(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean isAvailable() {
        // Always true: the bridge reports itself present without checking hardware.
        return true;
    }

    @JavascriptInterface
    public String getConnectionStatus() {
        // An exception from getInstance, such as before initialization, and a null status both map
        // to NOT_INITIALIZED.
        try {
            ConnectionStatus status = Terminal.getInstance().getConnectionStatus();
            return status == null ? "NOT_INITIALIZED" : status.toString();
        } catch (Exception e) {
            return "NOT_INITIALIZED";
        }
    }

    @JavascriptInterface
    public void initialize(String callId) {
        // initialize and cancel share one task class, told apart by the last argument: 0 here and
        // 1 in cancel.
        mainHandler.post(new NfcInitOrCancelTask(this, callId, 0));
    }

    @JavascriptInterface
    public void connectReader(String locationId, String requestId) {
        mainHandler.post(new NfcReaderTask(this, requestId, locationId, 1));
    }

    @JavascriptInterface
    public void collectAndConfirm(String clientSecret, String requestId) {
        mainHandler.post(new NfcReaderTask(this, clientSecret, requestId, 0));
    }

    @JavascriptInterface
    public void cancel(String requestId) {
        mainHandler.post(new NfcInitOrCancelTask(this, requestId, 1));
    }

    @JavascriptInterface
    public void resolveToken(String callbackId, String connectionToken) {
        // remove makes each callback fire at most once; an unknown or already-used id is ignored.
        ConnectionTokenCallback cb = pendingTokenCallbacks.remove(callbackId);
        if (cb != null) cb.onSuccess(connectionToken);
    }

    @JavascriptInterface
    public void rejectToken(String callbackId, String error) {
        ConnectionTokenCallback cb = pendingTokenCallbacks.remove(callbackId);
        if (cb != null) {
            // A null error message becomes unknown.
            cb.onFailure(new ConnectionTokenException(error != null ? error : "unknown"));
        }
    }

    public final void discoverBluetooth(String locationId, String requestId) {
        try {
            DiscoveryConfiguration.BluetoothDiscoveryConfiguration config =
                new DiscoveryConfiguration.BluetoothDiscoveryConfiguration(0, false);
            // One-element array, so the listener, fallback callback and timeout task all share and
            // flip the same found flag.
            boolean[] found = {false};

            discoveryCancelable = Terminal.getInstance().discoverReaders(
                config,
                new BluetoothDiscoveryListener(this, found, locationId, requestId),
                new DiscoverFallbackCallback(this, found, locationId, requestId, 1));

            // After 10 s, the timeout task checks the shared flag.
            mainHandler.postDelayed(new NfcDiscoveryTimeoutTask(this, found, locationId, requestId, 1), 10_000);
        } catch (Exception e) {
            // A synchronous failure to start Bluetooth discovery goes straight to Internet
            // discovery.
            Log.w("AppNfcBridge", "Bluetooth error inicial, pasando a Internet: " + e.getMessage());
            discoverInternet(locationId, requestId);
        }
    }

    public final void discoverInternet(String locationId, String requestId) {
        try {
            DiscoveryConfiguration.InternetDiscoveryConfiguration config =
                new DiscoveryConfiguration.InternetDiscoveryConfiguration(0, locationId, false, null);
            boolean[] found = {false};

            discoveryCancelable = Terminal.getInstance().discoverReaders(
                config,
                new InternetDiscoveryListener(this, found, requestId),
                new ReaderDiscoveryCallback(this, found, requestId));

            // si no aparece ningún lector a tiempo, se informa el error
            mainHandler.postDelayed(() -> {
                // Setting found first means this timeout reports at most once, and anything that
                // sets the flag before 8 s suppresses the error.
                if (!found[0]) {
                    found[0] = true;
                    try { if (discoveryCancelable != null) discoveryCancelable.cancel(new EmptyTerminalCallback(2)); } catch (Exception ignored) {}
                    postError(requestId, "no_reader_available",
                        "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi).");
                }
            }, 8_000);
        } catch (Exception e) {
            Log.e("AppNfcBridge", "Internet error: " + e.getMessage());
            postError(requestId, "no_reader_available",
                "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi).");
        }
    }

    public final void postSuccess(String requestId) {
        try {
            // Success is sent as the detail {"ok": true} through postEvent.
            JSONObject detail = new JSONObject().put("ok", true);
            postEvent(requestId, detail);
        } catch (Exception ignore) {
        }
    }

    public final void postError(String requestId, String code, String message) {
        try {
            JSONObject detail = new JSONObject();
            detail.put("code", code);
            // When the message is null, the code doubles as the message.
            detail.put("message", message != null ? message : code);
            // Errors use dispatch mode 0 and events use mode 1 of the same task class, both posted
            // to the main thread.
            mainHandler.post(new NfcResultDispatchTask(this, requestId, detail, 0));
        } catch (Exception ignore) {
        }
    }

    public final void postEvent(String requestId, JSONObject detail) {
        mainHandler.post(new NfcResultDispatchTask(this, requestId, detail, 1));
    }

    public static JSONObject readerToJson(Reader r) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", r.getId());
            obj.put("serial", r.getSerialNumber());
            // A reader with no device type is labelled TapToPay; any JSON error returns an empty
            // object.
            obj.put("deviceType", r.getDeviceType() != null
                ? r.getDeviceType().toString() : "TapToPay");
            return obj;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
