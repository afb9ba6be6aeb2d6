/*
 * Gives a WebView page native storage, credential handling, biometric prompts and home-screen
 * widget refresh through methods marked for JavaScript. Plain values go to a private
 * SharedPreferences file. Login credentials go to an encrypted store created in the constructor,
 * or to a plain private file when encryption setup fails. The biometric flow needs attachActivity
 * first: startBiometricAuth posts a task to the UI thread that builds the prompt, and fireCallback
 * posts a script to the WebView that calls window.__biometricCallback. Suite credentials are read
 * from a local cache first, then from other suite packages' content providers.
 */
package com.fenvaza.erp;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * JavaScript interface exposed to the WebView.
 * Provides key-value storage, credentials, biometric auth callbacks and widget updates to web apps.
 */
public class AppBridge {

    private static final String TAG = "AppBridge";
    /**
     * The same file name is used for credentials whether or not encryption could be set up.
     */
    private static final String SECURE_PREFS_NAME = "menarve_erp_secure";
    /**
     * Plain store shared by the page's generic get/set and by the static readers
     * getStoredUserEmail and getLastSiteUrl.
     */
    private static final String PREFS_NAME = "menarve_erp_prefs";

    // Proveedores de credenciales de los paquetes del suite
    private static final String[] SUITE_AUTHORITIES = {
        "com.fenvaza.mechat.suitecred",
        "com.fenvaza.mesocial.suitecred",
        "com.fenvaza.memail.suitecred",
        "com.fenvaza.erp.suitecred",
        "com.fenvaza.mepay.suitecred",
    };

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Not final because initSecurePrefs assigns it, and it becomes the plain fallback file when
     * encryption setup throws.
     */
    private SharedPreferences securePrefs;

    // Host activity and WebView, used for the biometric prompt and JS callbacks
    private FragmentActivity activity;
    /**
     * Both stay null until attachActivity; while activity or webView is unset, startBiometricAuth
     * shows no prompt, and fireCallback does nothing while webView is null.
     */
    private WebView webView;
    public AppBridge(Context context) {
        // Keeps the application context, so the bridge holds no reference to a short-lived
        // activity.
        this.context = context.getApplicationContext();
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Runs last so that context is already set when the encrypted store is created from it.
        initSecurePrefs();
    }

    // Static entry points into the private biometric and callback code
    public static void showBiometricPrompt(AppBridge bridge, String reason) {
        bridge.runStartBiometricAuth(reason);
    }

    public static void runCallbackScript(AppBridge bridge, String js) {
        bridge.runFireCallback(js);
    }

    public static SharedPreferences securePrefsOf(AppBridge bridge) {
        return bridge.securePrefs;
    }

    /**
     * A success with a null email or password reaches the page as empty strings; see fireCallback.
     */
    public static void deliverBiometricResult(AppBridge bridge, boolean success, String email, String password) {
        bridge.fireCallback(success, email, password);
    }

    private void initSecurePrefs() {
        try {
            // The master key lives in the Android keystore; preference keys are encrypted with
            // AES256-SIV and values with AES256-GCM.
            securePrefs = EncryptedSharedPreferences.create(
                    SECURE_PREFS_NAME,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Error al crear EncryptedSharedPreferences: " + e.getMessage());
            // fall back to a private file of its own, which the page's generic getter does not read
            securePrefs = context.getSharedPreferences(SECURE_PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public void attachActivity(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // ── Key-Value storage ───────────────────────────────────────────────────

    @JavascriptInterface
    public String get(String key) {
        // A missing key returns an empty string rather than null.
        return prefs.getString(key, "");
    }

    @JavascriptInterface
    public void set(String key, String value) {
        // apply writes to disk asynchronously, but a later get already sees the new value in
        // memory.
        prefs.edit().putString(key, value).apply();
    }

    @JavascriptInterface
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @JavascriptInterface
    public void clearAll() {
        // Clears only the plain store; credentials in securePrefs are left in place.
        prefs.edit().clear().apply();
        Log.i(TAG, "Preferences cleared");
    }

    // ── User info (non-sensitive) ───────────────────────────────────────────

    @JavascriptInterface
    public String getUserEmail() {
        return prefs.getString("user_email", "");
    }

    @JavascriptInterface
    public void setUserEmail(String email) {
        prefs.edit().putString("user_email", email).apply();
    }

    @JavascriptInterface
    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    @JavascriptInterface
    public void setUserName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    // ── Secure credentials (sensible) ───────────────────────────────────────

    @JavascriptInterface
    public void saveSecureCredentials(String email, String password) {
        // Writes the pair to this app's own secure store first, then to the suite store and to the
        // other suite packages through BiometricPlugin.
        securePrefs.edit()
                .putString("cred_email", email)
                .putString("cred_password", password)
                .apply();
        // Registrar la cuenta en el suite: localmente y en los demás paquetes
        BiometricPlugin.addSuiteAccountLocal(context, email, password);
        BiometricPlugin.pushAddToSuite(context, email, password);
    }

    @JavascriptInterface
    public String getSuiteCredential() {
        // 1) Caché local (el almacén de la suite, donde la escriben BiometricPlugin y SuiteCredProvider)
        SharedPreferences suite;
        // If the suite store cannot be opened, the app's own secure store is read with the same
        // suite_email and suite_password keys.
        try { suite = BiometricPlugin.suitePrefs(context); } catch (Exception e) { suite = securePrefs; }
        String email = suite.getString("suite_email", null);
        String password = suite.getString("suite_password", null);
        // Both values must be present; an email cached without a password falls through to the
        // other packages.
        if (email != null && password != null) return suiteJson(email, password);

        // 2) Si otro paquete del suite ya configuró una cuenta, heredarla
        String selfAuth = context.getPackageName();
        for (String authority : SUITE_AUTHORITIES) {
            // Skips the entry whose authority begins with this package name, e.g.
            // com.fenvaza.erp.suitecred when running as com.fenvaza.erp.
            if (authority.startsWith(selfAuth)) continue; // no preguntarse a sí mismo
            // Providers that BiometricPlugin does not accept are skipped without being queried.
            if (!BiometricPlugin.isTrustedProvider(context, authority)) continue;
            Cursor c = null;
            try {
                Uri uri = Uri.parse("content://" + authority + "/cred");
                c = context.getContentResolver().query(uri, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    // getColumnIndexOrThrow throws on a missing column; the catch below then moves
                    // on to the next authority.
                    String e = c.getString(c.getColumnIndexOrThrow("email"));
                    String p = c.getString(c.getColumnIndexOrThrow("password"));
                    // An empty password is accepted, but an empty email is not.
                    if (e != null && !e.isEmpty() && p != null) {
                        return suiteJson(e, p);
                    }
                }
            } catch (Exception ignore) {
                // provider unavailable — try next
            } finally {
                // Closes the cursor on every exit, including a return from inside the try.
                if (c != null) c.close();
            }
        }
        // An empty JSON object tells the page that no credential was found in either place.
        return "{}";
    }

    /**
     * JSONObject escapes quotes and control characters in both values; any failure gives the same
     * {} as no credential.
     */
    private String suiteJson(String email, String password) {
        try {
            JSONObject o = new JSONObject();
            o.put("email", email);
            o.put("password", password);
            return o.toString();
        } catch (Exception ex) {
            return "{}";
        }
    }

    @JavascriptInterface
    public void clearSecureCredentials() {
        // Removes this app's copy, then the active suite account, and finally sets biometric login
        // to false.
        securePrefs.edit()
            .remove("cred_email")
            .remove("cred_password")
            .apply();
        // Quitar la cuenta de la cuenta maestra del suite
        BiometricPlugin.removeActiveSuiteAccount(context);
        // Deshabilitar biometría completamente
        prefs.edit().putString("biometric_enabled", "false").apply();
    }

    @JavascriptInterface
    public String isBiometricAvailable() {
        BiometricManager bm = BiometricManager.from(context);
        // BIOMETRIC_WEAK accepts class 2 biometrics and stronger ones; any other result, such as
        // no hardware or nothing enrolled, gives "false".
        int result = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return result == BiometricManager.BIOMETRIC_SUCCESS ? "true" : "false";
    }

    @JavascriptInterface
    public String isBiometricEnabled() {
        // Flags are kept as text, so the page receives the string "true" or "false", with "false"
        // as the default.
        return prefs.getString("biometric_enabled", "false");
    }

    @JavascriptInterface
    public void setBiometricEnabled(String enabled) {
        // Stores the string as given, without checking that it is "true" or "false".
        prefs.edit().putString("biometric_enabled", enabled).apply();
    }

    // ── Last visited site ───────────────────────────────────────────────────

    @JavascriptInterface
    public String getLastSite() {
        return prefs.getString("last_site_url", "");
    }

    @JavascriptInterface
    public void setLastSite(String url) {
        prefs.edit().putString("last_site_url", url).apply();
    }

    @JavascriptInterface
    public String getLastSiteName() {
        return prefs.getString("last_site_name", "");
    }

    @JavascriptInterface
    public void setLastSiteName(String name) {
        prefs.edit().putString("last_site_name", name).apply();
    }

    public static String getStoredUserEmail(Context ctx) {
        // Reads the same file as the instance methods without building a bridge, for callers that
        // only have a Context.
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("user_email", "");
    }

    public static String getLastSiteUrl(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("last_site_url", "");
    }

    // ── Widget update ───────────────────────────────────────────────────────

    @JavascriptInterface
    public void updateWidget(String revenue, String orders) {
        // Time of the call in the device locale, e.g. 14:05, saved next to the figures.
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        // The figures are saved before the redraw, so a redraw failure is only logged and the
        // values remain.
        prefs.edit()
                .putString("widget_today_revenue", revenue)
                .putString("widget_today_orders", orders)
                .putString("widget_today_updated", now)
                .apply();
        try {
            AppWidgetManager awm = AppWidgetManager.getInstance(context);
            int[] ids = awm.getAppWidgetIds(
                new ComponentName(context, TodayWidgetProvider.class)
            );
            // With no widget placed, the values are stored but nothing is redrawn.
            if (ids.length > 0) {
                // Calls onUpdate directly on a new provider instance rather than sending an update
                // broadcast.
                TodayWidgetProvider w = new TodayWidgetProvider();
                w.onUpdate(context, awm, ids);
            }
        } catch (Exception e) {
            Log.w(TAG, "Widget update failed: " + e.getMessage());
        }
    }

    // ── Biometric authentication ────────────────────────────────────────────

    @JavascriptInterface
    public void startBiometricAuth(String reason) {
        // With webView null, fireCallback's own check drops this failure callback, so the page
        // hears nothing.
        if (activity == null || webView == null) {
            Log.e(TAG, "startBiometricAuth: activity no adjuntada");
            fireCallback(false, null, null);
            return;
        }

        // JavaScript-interface calls arrive on a background thread, while BiometricPrompt must be
        // created and shown on the main thread. The task therefore runs there with this bridge,
        // the reason and the number 0.
        activity.runOnUiThread(new AppBridgeTask(this, reason, 0));
    }

    private void runStartBiometricAuth(String reason) {
        // The main executor runs the authentication callbacks on the UI thread, where the WebView
        // can be used.
        Executor executor = ContextCompat.getMainExecutor(context);
        BiometricPrompt prompt = new BiometricPrompt(
                activity,
                executor,
                new BridgeAuthCallback(this)
        );

        // Only BIOMETRIC_WEAK is allowed, without device credential, so the builder requires the
        // negative button text set here.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Menarve ERP")
                .setSubtitle(reason)
                .setNegativeButtonText("Cancelar")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();

        prompt.authenticate(promptInfo);
    }

    private void fireCallback(boolean success, String email, String password) {
        if (webView == null) return;
        // On failure both values are sent as empty strings even if given; on success a null
        // becomes "". JSONObject.quote keeps each value a single string literal, e.g. a"b becomes
        // "a\"b".
        String safeEmail = success ? JSONObject.quote(email != null ? email : "") : "\"\"";
        String safePassword = success ? JSONObject.quote(password != null ? password : "") : "\"\"";
        // The typeof check makes the script do nothing when the page defines no callback. A
        // failure gives if(...){window.__biometricCallback(false,"","");}.
        String js = "if(typeof window.__biometricCallback==='function'){" +
                "window.__biometricCallback(" +
                success + "," +
                safeEmail + "," +
                safePassword +
                ");}";
        // Posted to the WebView because evaluateJavascript must run on the UI thread.
        webView.post(new AppBridgeTask(this, js, 1));
    }

    private void runFireCallback(String js) {
        // The script's result is ignored, so no result callback is passed.
        webView.evaluateJavascript(js, null);
    }
}
