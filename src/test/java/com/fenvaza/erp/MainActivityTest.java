package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheBundledPageAndRegistersTheBridges() {
        AppHost host = AppHost.start("");
        MainActivity activity = host.activity;
        ShadowWebView shadow = shadowOf(host.webView);

        assertEquals(activity.getBridge().getAppUrl(), shadow.getLastLoadedUrl());
        assertEquals(AppBridge.class, shadow.getJavascriptInterface("MenarveApp").getClass());
        assertEquals(SunmiPrinterBridge.class, shadow.getJavascriptInterface("sunmiInnerPrinter").getClass());
        assertEquals(DeviceBridge.class, shadow.getJavascriptInterface("menarvePrinterExtras").getClass());
        assertEquals(NfcTerminalBridge.class, shadow.getJavascriptInterface("MenarveNfcNative").getClass());
        assertNotNull(activity.getBridge().getPlugin("BiometricPlugin"));
    }

    @Test
    public void savedSiteOpensItsPanel() {
        AppHost host = AppHost.start("https://shop.example");

        assertEquals("https://shop.example/panel/", shadowOf(host.webView).getLastLoadedUrl());
        assertEquals(BridgeWebViewClient.class, shadowOf(host.webView).getWebViewClient().getClass());
    }

    @Test
    public void siteEnteredOnTheStartPageOpensInTheApp() {
        AppHost host = AppHost.start("");
        ((AppBridge) host.bridge("MenarveApp")).setLastSite("https://shop.example");

        assertFalse(shadowOf(host.webView).getWebViewClient().shouldOverrideUrlLoading(host.webView, "https://shop.example/panel/"));
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}
