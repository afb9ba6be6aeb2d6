package com.fenvaza.erp;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** Starts the program as Android would, and plays the page's side of the bridges. */
final class AppHost {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final WebView webView;

    private AppHost(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.webView = activity.getBridge().getWebView();
    }

    /** Launches MainActivity; a non-empty site is saved first, as a previous run would have. */
    static AppHost start(String site) {
        FakeAndroidKeyStore.install();
        RecordingWebView.SCRIPTS.clear();
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        if (!site.isEmpty()) prefs("menarve_erp_prefs").edit().putString("last_site_url", site).commit();
        AppHost host = new AppHost(Robolectric.buildActivity(MainActivity.class).setup());
        idle(100);
        return host;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns the Bluetooth adapter on, with the permissions to scan and connect granted. */
    static BluetoothAdapter bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = context().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Runs what the main thread has due within the next millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    <T> T bridge(String name) {
        return (T) shadowOf(webView).getJavascriptInterface(name);
    }

    String lastScript() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The scripts evaluated so far that contain the given text (with @Config(shadows = RecordingWebView.class)). */
    static java.util.List<String> scripts(String containing) {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String s : RecordingWebView.SCRIPTS) if (s.contains(containing)) found.add(s);
        return found;
    }

    String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
