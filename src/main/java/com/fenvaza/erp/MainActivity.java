/*
 * Hosts the Capacitor web app in an edge-to-edge white WebView and wires native bridges into it.
 * onCreate registers BiometricPlugin before super.onCreate, sets up cookies, insets and bar
 * colours, then exposes four JavaScript interfaces. When a last site URL is stored, it jumps
 * straight to that site's panel page. sunmiPrinter and printerExtras are kept in fields so
 * onDestroy can unbind the printer service, unregister DeviceBridge receivers and close its
 * connections. onCreate and onResume both drop the locally copied suite credentials when
 * BiometricPlugin reports that none remain.
 */
package com.fenvaza.erp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.BridgeActivity;

import app.dispatch2.PostedTokenRunnable;

public class MainActivity extends BridgeActivity {

    public static final int NO_FLAGS;

    public AppBridge      appBridge;
    public SunmiPrinterBridge   sunmiPrinter;
    public DeviceBridge printerExtras;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final void onBackPressed() {
        WebView wv = getBridge().getWebView();
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the bridge's views are created with it.
        setTheme(R.style.AppTheme_NoActionBarLaunch);
        // BiometricPlugin se registra antes de super.onCreate.
        registerPlugin(BiometricPlugin.class);
        super.onCreate(savedInstanceState);

        // Si no queda credencial de la suite, se borra la copia local.
        try {
            // Any failure reading or editing these preferences is swallowed so startup continues.
            if (!BiometricPlugin.hasSuiteCredentialLocal(this)) {
                BiometricPlugin.suitePrefs(this).edit()
                    .remove("cred_email")
                    .remove("cred_password")
                    .apply();
            }
        } catch (Exception ignored) {}

        Window window = getWindow();
        final WebView bridgeWebView = getBridge().getWebView();

        // Oscurecimiento algorítmico del WebView, solo si el WebView lo soporta.
        try {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                WebSettings settings = bridgeWebView.getSettings();
                // Below API 33 this throw is caught by the Throwable handler, so the setting is
                // skipped; the same catch covers WebView builds lacking the method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    throw new UnsupportedOperationException();
                }
                settings.setAlgorithmicDarkeningAllowed(true);
            }
        } catch (Throwable ignored) {}

        // Content draws behind the system bars, leaving the bar areas to the insets listener
        // registered below.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        bridgeWebView.setBackgroundColor(Color.WHITE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView so sessions spanning other sites keep
        // working.
        cookieManager.setAcceptThirdPartyCookies(bridgeWebView, true);
        window.setStatusBarColor(Color.WHITE);
        window.setNavigationBarColor(Color.WHITE);

        View[] statusBarView = new View[1];
        View[] navigationBarView = new View[1];
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(),
            new InsetsOverlayListener(this, bridgeWebView, statusBarView, navigationBarView));
        // Requesting insets now makes the listener run once without waiting for a layout change.
        ViewCompat.requestApplyInsets(window.getDecorView());

        // Iconos oscuros en las barras de estado y navegación.
        View decorView = window.getDecorView();
        // WindowInsetsControllerCompat picks its implementation by API level itself.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // Passing true asks for dark icons, matching the white bar colours set above.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        Handler handler = new Handler(Looper.getMainLooper());
        // Posting from onCreate on the main looper means the task runs only after onCreate has
        // returned.
        handler.post(new UiDelayedTask(window, handler));

        appBridge = new AppBridge(this);
        appBridge.attachActivity(this, bridgeWebView);
        // Each object becomes a global in page JavaScript under the given name.
        bridgeWebView.addJavascriptInterface(appBridge, "MenarveApp");

        sunmiPrinter = new SunmiPrinterBridge();
        // The printer service bound here is unbound in onDestroy.
        sunmiPrinter.bindService(this);
        bridgeWebView.addJavascriptInterface(sunmiPrinter, "sunmiInnerPrinter");

        printerExtras = new DeviceBridge(this);
        // DeviceBridge receives the WebView through its field rather than its constructor.
        printerExtras.webView = bridgeWebView;
        bridgeWebView.addJavascriptInterface(printerExtras, "menarvePrinterExtras");

        bridgeWebView.addJavascriptInterface(new NfcTerminalBridge(this, bridgeWebView), "MenarveNfcNative");

        // Arranque directo al panel si hay una URL guardada.
        SharedPreferences saved = getSharedPreferences("menarve_erp_prefs", MODE_PRIVATE);
        String lastUrl = saved.getString("last_site_url", "");
        // An empty default means a fresh install keeps Capacitor's normal start page.
        if (!lastUrl.isEmpty()) {
            // The pending load is replaced by a blank white page while the panel load is queued; a
            // stored URL S becomes S + "/panel/".
            bridgeWebView.stopLoading();
            bridgeWebView.loadUrl("data:text/html,<html><body style='background:#fff'></body></html>");
            String token = saved.getString("kv_auth_token", "");
            String navUrl = lastUrl.concat("/panel/");
            // The client gets the panel URL, the base site URL and the saved auth token, which is
            // empty when none is stored.
            bridgeWebView.setWebViewClient(new BridgeWebViewClient(this, navUrl, lastUrl, token));
            // The 100 ms delay lets the blank page load start before the panel load.
            bridgeWebView.postDelayed(new LoadUrlRunnable(bridgeWebView, navUrl, 0), 100L);
        }
    }

    @Override
    public final void onDestroy() {
        // The null checks cover onDestroy running before onCreate created the bridges.
        if (sunmiPrinter != null) sunmiPrinter.unbindService(this);

        // Cerrar receptores y conexiones abiertas por DeviceBridge.
        if (printerExtras != null) {
            Context ctx = printerExtras.context;
            // Each unregister has its own try, so a receiver that was never registered does not
            // stop the rest of the cleanup.
            try { if (printerExtras.usbPermissionReceiver != null) ctx.unregisterReceiver(printerExtras.usbPermissionReceiver); } catch (Exception ignored) {}
            try { if (printerExtras.bluetoothStateReceiver != null) ctx.unregisterReceiver(printerExtras.bluetoothStateReceiver); } catch (Exception ignored) {}
            // All three transports are closed whichever of them was actually in use.
            printerExtras.disconnectBle();
            printerExtras.disconnectUsb();
            printerExtras.disconnectNetwork();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Persistir cookies a disco.
        CookieManager.getInstance().flush();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception in this check is ignored so resuming continues.
        try {
            WebView wv = getBridge().getWebView();
            String currentUrl = wv.getUrl();
            // A null URL means nothing is loaded yet, so there is nothing to check.
            if (currentUrl == null) return;
            String host = Uri.parse(currentUrl).getHost();
            // A URL without a host becomes an empty string, which cannot match the suite suffix.
            if (host == null) host = "";
            host = host.toLowerCase();
            // Sin credencial de la suite: se borra la copia local y se desactiva la biometría.
            if (host.endsWith("erp-suite.example") && !BiometricPlugin.hasSuiteCredentialLocal(this)) {
                try {
                    BiometricPlugin.suitePrefs(this).edit()
                        .remove("cred_email")
                        .remove("cred_password")
                        .apply();
                } catch (Exception ignored) {}
                // The flag is stored as the string "false" in the CapacitorStorage preferences.
                getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE)
                    .edit().putString("biometric_enabled", "false").apply();
                String loginUrl = getBridge().getAppUrl();
                // The app URL is handed to PostedTokenRunnable and run on the UI thread.
                runOnUiThread(new PostedTokenRunnable(17, this, loginUrl));
            }
        } catch (Exception ignored) {}
    }

}
