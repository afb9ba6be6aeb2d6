package com.fenvaza.erp;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the program: Robolectric plays the Android host and launches MainActivity, then this
 * prints what the WebView loaded and what the app registered. -Dsite=URL starts with a saved site.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        AppHost host = AppHost.start(System.getProperty("site", ""));
        AppHost.idle(400);

        MainActivity activity = host.activity;
        ShadowWebView shadow = shadowOf(host.webView);
        System.out.println("MainActivity started; Capacitor app URL: " + activity.getBridge().getAppUrl());
        System.out.println("Loaded: " + shadow.getLastLoadedUrl());
        for (String name : new String[]{"MenarveApp", "sunmiInnerPrinter", "menarvePrinterExtras", "MenarveNfcNative"}) {
            Object bridge = shadow.getJavascriptInterface(name);
            System.out.println("Bridge " + name + ": " + (bridge == null ? "missing" : bridge.getClass().getName()));
        }
        System.out.println("Plugin BiometricPlugin: "
            + activity.getBridge().getPlugin("BiometricPlugin").getInstance().getClass().getName());
    }
}
