package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class AppComponentsTest {

    private static final Uri CRED = Uri.parse("content://com.fenvaza.erp.suitecred/cred");

    @Test
    public void suiteCredentialProviderSharesTheLogin() {
        AppHost.start("");
        ContentResolver resolver = AppHost.context().getContentResolver();
        ContentValues ana = new ContentValues();
        ana.put("email", "ana@suite.example");
        ana.put("password", "a1");
        resolver.insert(CRED, ana);
        ContentValues noPassword = new ContentValues();
        noPassword.put("email", "nadie@suite.example");
        resolver.insert(CRED, noPassword);

        try (Cursor c = resolver.query(CRED, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("ana@suite.example", c.getString(c.getColumnIndexOrThrow("email")));
            assertEquals("a1", c.getString(c.getColumnIndexOrThrow("password")));
            assertTrue(c.getString(c.getColumnIndexOrThrow("accounts")).contains("ana@suite.example"));
        }
        assertEquals(0, resolver.delete(CRED, "", null));
        assertEquals(1, resolver.delete(CRED, "ana@suite.example", null));
        try (Cursor c = resolver.query(CRED, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void widgetIsFilledOnUpdateAndOpensTheApp() {
        AppHost.prefs("menarve_erp_prefs").edit().putString("widget_today_orders", "9").commit();
        AppWidgetManager widgets = AppWidgetManager.getInstance(AppHost.context());
        int id = shadowOf(widgets).createWidget(TodayWidgetProvider.class, R.layout.widget_today);
        android.view.View widget = shadowOf(widgets).getViewFor(id);

        assertEquals("Menarve ERP", ((android.widget.TextView) widget.findViewById(R.id.widgetSite)).getText().toString());
        assertEquals("9", ((android.widget.TextView) widget.findViewById(R.id.widgetOrders)).getText().toString());
        widget.findViewById(R.id.widgetRoot).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void savedSitePagesGetTheTokenThePaymentWrapperAndWhiteTheme() {
        AppHost.prefs("menarve_erp_prefs").edit().putString("kv_auth_token", "tok\"1").commit();
        AppHost host = AppHost.start("https://tienda.example");
        WebViewClient client = shadowOf(host.webView).getWebViewClient();

        client.onPageStarted(host.webView, "https://tienda.example/panel/", null);
        client.onPageStarted(host.webView, "https://tienda.example/panel/ventas", null);
        assertEquals(1, AppHost.scripts("localStorage.setItem('pos_auth_token',\"tok\\\"1\")").size());

        client.onPageFinished(host.webView, "https://pagos.example/3ds");
        assertTrue(AppHost.scripts("window.MenarveNFC={").size() == 1 && AppHost.scripts("theme-color").isEmpty());
        client.onPageFinished(host.webView, "https://tienda.example/panel/");
        assertEquals(2, AppHost.scripts("window.MenarveNFC={").size());
        assertEquals(1, AppHost.scripts("theme-color").size());
    }

    private static final WebResourceRequest mainFrame = new WebResourceRequest() {
        @Override public Uri getUrl() { return Uri.parse("https://tienda.example/panel/"); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return null; }
    };
    private static final WebResourceError offline = new WebResourceError() {
        @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    @Test
    public void mainFrameErrorsAreRetriedThenTheOfflinePageShows() {
        AppHost host = AppHost.start("https://tienda.example");
        WebViewClient client = shadowOf(host.webView).getWebViewClient();
        host.webView.loadUrl("about:blank");

        client.onReceivedError(host.webView, mainFrame, offline);
        AppHost.idle(1_500);
        assertEquals("https://tienda.example/panel/", host.lastUrl());
        host.webView.loadUrl("about:blank");
        client.onReceivedError(host.webView, mainFrame, offline);
        AppHost.idle(1_500);
        assertEquals("about:blank", host.lastUrl());

        client.onReceivedError(host.webView, mainFrame, offline);
        assertTrue(shadowOf(host.webView).getLastLoadDataWithBaseURL().data.contains("Sin conexion a internet"));
        assertEquals("https://tienda.example/", shadowOf(host.webView).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void aRetryThatFailsAgainEndsInTheOfflinePage() {
        AppHost host = AppHost.start("https://tienda.example");
        WebViewClient client = shadowOf(host.webView).getWebViewClient();
        for (int load = 0; load < 2; load++) {
            // The WebView reports each load's start, its error and its end.
            client.onPageStarted(host.webView, "https://tienda.example/panel/", null);
            client.onReceivedError(host.webView, mainFrame, offline);
            client.onPageFinished(host.webView, "https://tienda.example/panel/");
            AppHost.idle(1_500);
        }
        assertNotNull(shadowOf(host.webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void resumeOnTheSuiteWithoutALoginGoesBackToTheApp() {
        AppHost host = AppHost.start("");
        host.webView.loadUrl("https://caja.erp-suite.example/ventas");
        host.controller.pause().resume();
        AppHost.idle(10);
        assertEquals(host.activity.getBridge().getAppUrl(), host.lastUrl());
        assertEquals("false", AppHost.prefs("CapacitorStorage").getString("biometric_enabled", null));

        BiometricPlugin.addSuiteAccountLocal(AppHost.context(), "ana@suite.example", "a1");
        host.webView.loadUrl("https://caja.erp-suite.example/ventas");
        host.controller.pause().resume();
        AppHost.idle(10);
        assertEquals("https://caja.erp-suite.example/ventas", host.lastUrl());
    }

    @Test
    public void backWalksTheHistoryThenLeaves() {
        AppHost host = AppHost.start("");
        shadowOf(host.webView).setCanGoBack(true);
        host.activity.onBackPressed();
        assertEquals(1, shadowOf(host.webView).getGoBackInvocations());
        assertFalse(host.activity.isFinishing());

        shadowOf(host.webView).setCanGoBack(false);
        host.activity.onBackPressed();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void destroyReleasesThePrinterServiceAndTheReceivers() {
        AppHost host = AppHost.start("");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int receivers = app.getRegisteredReceivers().size();
        host.controller.pause().stop().destroy();

        assertEquals(receivers - 2, app.getRegisteredReceivers().size());
        assertEquals(2, app.getUnboundServiceConnections().size());
        assertNull(host.activity.printerExtras.socket);
    }
}
