package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void webViewPackage() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    @Test
    public void startLoadsTheBundledPageAndRegistersTheBridges() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.getBridge().getWebView();
        ShadowWebView shadow = shadowOf(webView);

        assertEquals(activity.getBridge().getAppUrl(), shadow.getLastLoadedUrl());
        assertEquals(AppBridge.class, shadow.getJavascriptInterface("MenarveApp").getClass());
        assertEquals(SunmiPrinterBridge.class, shadow.getJavascriptInterface("sunmiInnerPrinter").getClass());
        assertEquals(DeviceBridge.class, shadow.getJavascriptInterface("menarvePrinterExtras").getClass());
        assertEquals(NfcTerminalBridge.class, shadow.getJavascriptInterface("MenarveNfcNative").getClass());
        assertNotNull(activity.getBridge().getPlugin("BiometricPlugin"));
    }

    @Test
    public void savedSiteOpensItsPanel() {
        RuntimeEnvironment.getApplication().getSharedPreferences("menarve_erp_prefs", Context.MODE_PRIVATE)
            .edit().putString("last_site_url", "https://shop.example").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        WebView webView = activity.getBridge().getWebView();
        assertEquals("https://shop.example/panel/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(BridgeWebViewClient.class, shadowOf(webView).getWebViewClient().getClass());
    }
}
