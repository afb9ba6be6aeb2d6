package com.fenvaza.erp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Starts the program: Robolectric plays the Android host and launches MainActivity, then this
 * prints what the WebView loaded and what the app registered. -Dsite=URL starts with a saved site.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        String site = System.getProperty("site", "");
        if (!site.isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("menarve_erp_prefs", Context.MODE_PRIVATE)
                .edit().putString("last_site_url", site).commit();
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        WebView webView = activity.getBridge().getWebView();
        ShadowWebView shadow = shadowOf(webView);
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
