package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.security.Security;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    /** A sibling app of the suite that has a login. */
    public static class SiblingProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"email", "password", "accounts"});
            c.addRow(new Object[]{"ana@chat.example", "s3cret", "[]"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return uri; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void keyValueStoreAndUserInfo() {
        AppBridge app = AppHost.start("").bridge("MenarveApp");
        app.set("kv_auth_token", "t-1");
        app.set("theme", "dark");
        app.setUserEmail("luis@shop.example");
        app.setUserName("Luis");
        app.remove("theme");

        assertEquals("t-1", app.get("kv_auth_token"));
        assertEquals("", app.get("theme"));
        assertEquals("luis@shop.example", app.getUserEmail());
        assertEquals("Luis", app.getUserName());
        app.clearAll();
        assertEquals("", app.get("kv_auth_token"));
        assertEquals("", app.getUserName());
    }

    @Test
    public void lastSiteIsOpenedAtTheNextStart() {
        AppBridge app = AppHost.start("").bridge("MenarveApp");
        app.setLastSite("https://tienda.example");
        app.setLastSiteName("Tienda Centro");
        assertEquals("Tienda Centro", app.getLastSiteName());

        AppHost next = AppHost.start("");
        assertEquals("https://tienda.example/panel/", next.lastUrl());
    }

    @Test
    public void secureCredentialsBecomeTheSuiteLogin() throws Exception {
        AppBridge app = AppHost.start("").bridge("MenarveApp");
        assertEquals("{}", app.getSuiteCredential());

        app.saveSecureCredentials("luis@shop.example", "pw-1");
        JSONObject login = new JSONObject(app.getSuiteCredential());
        assertEquals("luis@shop.example", login.getString("email"));
        assertEquals("pw-1", login.getString("password"));
        app.setBiometricEnabled("true");

        app.clearSecureCredentials();
        assertEquals("{}", app.getSuiteCredential());
        assertEquals("false", app.isBiometricEnabled());
    }

    @Test
    public void withoutAKeyStoreTheCredentialsStayOutOfThePagesStore() {
        AppHost.start("");
        Security.removeProvider("AndroidKeyStore");
        try {
            AppBridge app = new AppBridge(AppHost.context());
            app.saveSecureCredentials("luis@shop.example", "pw-1");
            assertEquals("", app.get("cred_password"));
        } finally {
            FakeAndroidKeyStore.install();
        }
    }

    @Test
    public void suiteLoginIsInheritedFromASiblingApp() throws Exception {
        Robolectric.setupContentProvider(SiblingProvider.class, "com.fenvaza.mechat.suitecred");
        // The sibling is a suite app: signed like this one, and it declares the provider.
        Signature maker = new Signature("0a0b0c");
        ShadowPackageManager packages = shadowOf(AppHost.context().getPackageManager());
        packages.getInternalMutablePackageInfo(AppHost.context().getPackageName()).signatures = new Signature[]{maker};
        PackageInfo sibling = new PackageInfo();
        sibling.packageName = "com.fenvaza.mechat";
        sibling.signatures = new Signature[]{maker};
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.fenvaza.mechat.suitecred";
        provider.packageName = sibling.packageName;
        provider.name = SiblingProvider.class.getName();
        sibling.providers = new ProviderInfo[]{provider};
        packages.installPackage(sibling);
        AppBridge app = AppHost.start("").bridge("MenarveApp");

        assertEquals("ana@chat.example", new JSONObject(app.getSuiteCredential()).getString("email"));
    }

    @Test
    public void biometricAvailabilityPromptAndResult() {
        AppHost host = AppHost.start("https://tienda.example");
        AppBridge app = host.bridge("MenarveApp");
        ShadowBiometricManager sensor = Shadow.extract(AppHost.context().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        assertEquals("false", app.isBiometricAvailable());
        sensor.setCanAuthenticate(true);
        assertEquals("true", app.isBiometricAvailable());

        app.startBiometricAuth("Confirmar venta");
        AppHost.idle(10);
        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));

        app.saveSecureCredentials("luis@shop.example", "pw-1");
        new BridgeAuthCallback(app).onAuthenticationSucceeded(null);
        AppHost.idle(10);
        assertTrue(host.lastScript(), host.lastScript().contains("__biometricCallback(true,\"luis@shop.example\",\"pw-1\")"));
        new BridgeAuthCallback(app).onAuthenticationError(13, "Cancelado");
        AppHost.idle(10);
        assertTrue(host.lastScript(), host.lastScript().contains("__biometricCallback(false,\"\",\"\")"));
    }

    @Test
    public void widgetShowsTodaysFigures() {
        AppHost host = AppHost.start("");
        AppBridge app = host.bridge("MenarveApp");
        app.setLastSiteName("Tienda Centro");
        int id = shadowOf(AppWidgetManager.getInstance(AppHost.context()))
            .createWidget(TodayWidgetProvider.class, R.layout.widget_today);

        app.updateWidget("$1.250", "14");
        View widget = shadowOf(AppWidgetManager.getInstance(AppHost.context())).getViewFor(id);
        assertEquals("Tienda Centro", ((TextView) widget.findViewById(R.id.widgetSite)).getText().toString());
        assertEquals("$1.250", ((TextView) widget.findViewById(R.id.widgetRevenue)).getText().toString());
        assertEquals("14", ((TextView) widget.findViewById(R.id.widgetOrders)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.widgetUpdated)).getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
