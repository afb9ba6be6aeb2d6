/*
 * Capacitor plugin that gives the web layer biometric checks, an encrypted key-value store,
 * navigation limited to allowed HTTPS hosts, and a list of suite accounts shared with sibling apps
 * through content providers. Credentials live in one EncryptedSharedPreferences file that both the
 * instance path (securePrefs) and the static path (suitePrefs) open, so plugin calls and static
 * helpers see the same suite_email, suite_password and suite_accounts entries. Account changes go
 * to local storage first, through addSuiteAccountLocal or removeSuiteAccountLocal, and are then
 * pushed to the other apps' providers. Reads prefer local data and fall back to querying those
 * providers, caching what they return. Web-view work is moved to the UI thread before it touches
 * the bridge's WebView.
 */
package com.fenvaza.erp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import androidx.webkit.ScriptReferenceCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

@CapacitorPlugin(name = "BiometricPlugin")
public class BiometricPlugin extends Plugin {

    /**
     * Name of the encrypted preferences file; securePrefs and suitePrefs both open it, so any key
     * written through one is visible through the other.
     */
    private static final String PREFS_FILE = "menarve_shell_secure";

    /**
     * Handle to the document-start script registered by loadUrlWithStorageOnUiThread, kept so the
     * previous script can be removed before a new one is added; this leaves at most one script
     * registered by this plugin instance.
     */
    private ScriptReferenceCompat storageScript;

    /**
     * Exact hosts accepted by isHostAllowed; they are stored lowercase because the check
     * lowercases the incoming host before the lookup.
     */
    private static final Set<String> ALLOWED_HOSTS = new HashSet<>(Arrays.asList(
        "suite-app.example",
        "client-one.example",
        "client-two.example",
        "client-three.example",
        "client-four.example",
        "client-five.example"
    ));

    static final String[] SUITE_AUTHORITIES = {
        "com.fenvaza.mechat.suitecred",
        "com.fenvaza.mesocial.suitecred",
        "com.fenvaza.memail.suitecred",
        "com.fenvaza.erp.suitecred",
        "com.fenvaza.mepay.suitecred"
    };

    /**
     * Trusts an authority only if a provider resolves for it and that provider's package is signed
     * with the same certificate as this app; when no provider resolves, the info is null and the
     * result is false.
     */
    static boolean isTrustedProvider(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, 0);
        return info != null
            && pm.checkSignatures(context.getPackageName(), info.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Matching is case-insensitive: Client-One.EXAMPLE becomes client-one.example and is found in
     * the set, x.suite-app.example passes by suffix, and evilsuite-app.example fails because the
     * suffix needs the leading dot; a null host is refused.
     */
    private static boolean isHostAllowed(String host) {
        if (host == null) return false;
        String lower = host.toLowerCase();
        return ALLOWED_HOSTS.contains(lower)
            || lower.endsWith(".suite-app.example");
    }

    /**
     * Builds or loads the AES-256-GCM master key and opens the encrypted file on every call; it
     * throws if the keystore or the file cannot be opened, and callers either reject or ignore
     * that.
     */
    private SharedPreferences securePrefs() throws Exception {
        MasterKey masterKey = new MasterKey.Builder(getContext())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();
        return EncryptedSharedPreferences.create(
            getContext(),
            PREFS_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    /**
     * Static access to a plugin instance's encrypted store, for code in this package that holds a
     * plugin reference.
     */
    static SharedPreferences securePrefsOf(BiometricPlugin plugin) throws Exception {
        return plugin.securePrefs();
    }

    @PluginMethod
    public void isAvailable(PluginCall call) {
        BiometricManager manager = BiometricManager.from(getContext());
        // BIOMETRIC_WEAK is the same authenticator class the prompt requests, so available=true
        // means the prompt can run; any other status, such as no hardware or nothing enrolled,
        // gives false.
        int result = manager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        );
        JSObject ret = new JSObject();
        ret.put("available", result == BiometricManager.BIOMETRIC_SUCCESS);
        call.resolve(ret);
    }

    @PluginMethod
    public void saveCredential(PluginCall call) {
        String key   = call.getString("key");
        String value = call.getString("value");
        if (key == null || value == null) {
            call.reject("key y value son requeridos");
            return;
        }
        try {
            // apply() writes to disk asynchronously, so the call resolves before the write is
            // persisted; the key lands in the same file as the suite_* entries.
            securePrefs().edit().putString(key, value).apply();
            call.resolve();
        } catch (Exception e) {
            call.reject("Error al guardar: " + e.getMessage());
        }
    }

    @PluginMethod
    public void removeCredential(PluginCall call) {
        String key = call.getString("key");
        if (key == null) {
            call.reject("key es requerido");
            return;
        }
        try {
            securePrefs().edit().remove(key).apply();
            call.resolve();
        } catch (Exception e) {
            call.reject("Error: " + e.getMessage());
        }
    }

    @PluginMethod
    public void authenticateAndGetCredentials(PluginCall call) {
        // A fixed title is used when the caller passes no reason.
        String reason = call.getString("reason", "Verificar identidad");

        Executor executor = ContextCompat.getMainExecutor(getContext());

        // The prompt is built on the UI thread. This method does not resolve the call itself; it
        // hands the call to PluginAuthCallback through showBiometricPrompt.
        getActivity().runOnUiThread(
            () -> showBiometricPrompt(executor, call, reason)
        );
    }

    @PluginMethod
    public void loadURL(PluginCall call) {
        String url = call.getString("url");
        if (url == null) {
            call.reject("url es requerida");
            return;
        }
        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) || !isHostAllowed(uri.getHost())) {
            call.reject("URL no permitida");
            return;
        }
        // loadUrl must run on the UI thread; the call resolves once the load starts, not when the
        // page finishes.
        getActivity().runOnUiThread(() -> loadUrlOnUiThread(url, call));
    }

    @PluginMethod
    public void saveSuiteCredential(PluginCall call) {
        Log.d("AppSuite", "saveSuiteCredential llamado");
        String email    = call.getString("email");
        String password = call.getString("password");
        if (email == null || password == null) {
            call.reject("email y password son requeridos");
            return;
        }
        // Stores the account locally first, which makes it active and first in the list, then
        // pushes it to each trusted sibling provider; the call resolves even if either step
        // failed, because both only log errors.
        addSuiteAccountLocal(getContext(), email, password);
        pushAddToSuite(getContext(), email, password);
        call.resolve();
    }

    @PluginMethod
    public void getSuiteCredential(PluginCall call) {
        JSObject ret = new JSObject();

        try {
            // Local credentials win; if opening the store throws, the error is swallowed and the
            // providers are tried instead.
            SharedPreferences prefs = securePrefs();
            String localEmail = prefs.getString("suite_email", null);
            String localPass  = prefs.getString("suite_password", null);
            if (localEmail != null && localPass != null) {
                ret.put("email",    localEmail);
                ret.put("password", localPass);
                call.resolve(ret);
                return;
            }
        } catch (Exception ignored) {}

        String myPkg = getContext().getPackageName();
        // Walks the authorities in array order and takes the first trusted provider whose first
        // row has a non-empty email and a non-null password.
        for (String authority : SUITE_AUTHORITIES) {
            if (authority.startsWith(myPkg)) continue;   // saltar la propia app
            if (!isTrustedProvider(getContext(), authority)) continue;
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://" + authority + "/cred");
                cursor  = getContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String emailVal = cursor.getString(cursor.getColumnIndexOrThrow("email"));
                    String passVal  = cursor.getString(cursor.getColumnIndexOrThrow("password"));
                    if (emailVal != null && !emailVal.isEmpty() && passVal != null) {
                        String accounts = null;
                        int idx = cursor.getColumnIndex("accounts");
                        if (idx >= 0) accounts = cursor.getString(idx);
                        // Caches the provider's values locally, including its accounts JSON when
                        // that column exists, so the next call is served from the local branch; if
                        // caching fails, the values are still returned.
                        try {
                            SharedPreferences.Editor ed = suitePrefs(getContext()).edit()
                                .putString("suite_email", emailVal)
                                .putString("suite_password", passVal);
                            if (accounts != null) ed.putString("suite_accounts", accounts);
                            ed.apply();
                        } catch (Exception ignored) {}
                        ret.put("email",    emailVal);
                        ret.put("password", passVal);
                        call.resolve(ret);
                        return;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Closing in finally covers the early return above as well as exceptions.
                if (cursor != null) cursor.close();
            }
        }

        Log.d("AppSuite", "getSuiteCredential: sin sesion en la suite");
        // When no session is found anywhere, the call resolves with an empty object rather than
        // rejecting, so callers must test for a missing email.
        call.resolve(ret);
    }

    @PluginMethod
    public void clearSuiteCredential(PluginCall call) {
        try {
            SharedPreferences prefs = securePrefs();
            // Clears only the three suite entries; keys saved through saveCredential stay in
            // place.
            prefs.edit()
                .remove("suite_email")
                .remove("suite_password")
                .remove("suite_accounts")
                .apply();
            call.resolve();
        } catch (Exception e) {
            call.reject("Error: " + e.getMessage());
        }
    }

    @PluginMethod
    public void getSuiteAccounts(PluginCall call) {
        JSObject ret = new JSObject();
        JSONArray accounts = new JSONArray();
        String activeEmail = "";

        try {
            SharedPreferences prefs = securePrefs();
            // Reads the local list, which may migrate a legacy single credential, together with
            // the active email; on failure both keep their empty defaults.
            accounts    = suiteAccountsLocal(prefs);
            activeEmail = prefs.getString("suite_email", "");
        } catch (Exception ignored) {}

        // Providers are consulted only when nothing is stored locally.
        if (accounts.length() == 0) {
            String myPkg = getContext().getPackageName();
            for (String authority : SUITE_AUTHORITIES) {
                if (authority.startsWith(myPkg)) continue;
                if (!isTrustedProvider(getContext(), authority)) continue;
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://" + authority + "/cred");
                    cursor  = getContext().getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String accJson = null;
                        int idx = cursor.getColumnIndex("accounts");
                        if (idx >= 0) accJson = cursor.getString(idx);
                        // continue still runs the finally block, so the cursor is closed before
                        // the next authority is tried.
                        if (accJson == null) {
                            // provider sin columna accounts: probar el siguiente
                            continue;
                        }
                        // A provider's list replaces accounts even when it is empty, but only a
                        // non-empty list stops the loop; a JSON parse error moves on to the next
                        // authority and keeps the previous value.
                        accounts = new JSONArray(accJson);
                        // A locally stored active email is kept; the provider's email is used only
                        // when none was found locally.
                        if (activeEmail == null || activeEmail.isEmpty()) {
                            activeEmail = cursor.getString(cursor.getColumnIndexOrThrow("email"));
                        }
                        if (accounts.length() > 0) break;
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        }

        ret.put("accounts", accounts);
        // A null email read from the provider cursor is normalized to an empty string.
        ret.put("active",   activeEmail != null ? activeEmail : "");
        call.resolve(ret);
    }

    @PluginMethod
    public void removeSuiteAccount(PluginCall call) {
        String email = call.getString("email");
        if (email == null) {
            call.reject("email es requerido");
            return;
        }
        // Mirrors saveSuiteCredential: local removal first, then a delete sent to the sibling
        // providers.
        removeSuiteAccountLocal(getContext(), email);
        pushRemoveToSuite(getContext(), email);
        call.resolve();
    }

    @PluginMethod
    public void isBiometricEnabled(PluginCall call) {
        // The enable flag lives in a separate unencrypted preferences file and defaults to false.
        SharedPreferences plain = getContext()
            .getSharedPreferences("menarve_shell", Context.MODE_PRIVATE);
        boolean enabled = plain.getBoolean("biometric_enabled", false);
        JSObject ret = new JSObject();
        ret.put("enabled", enabled);
        call.resolve(ret);
    }

    @PluginMethod
    public void setBiometricEnabled(PluginCall call) {
        // Boolean.TRUE.equals turns a null or missing value into false.
        Boolean enabled = call.getBoolean("enabled", false);
        getContext()
            .getSharedPreferences("menarve_shell", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("biometric_enabled", Boolean.TRUE.equals(enabled))
            .apply();
        call.resolve();
    }

    @PluginMethod
    public void loadURLWithStorage(PluginCall call) {
        String url            = call.getString("url");
        JSObject storageItems = call.getObject("storage");

        if (url == null || storageItems == null) {
            call.reject("Parámetros inválidos");
            return;
        }

        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) || !isHostAllowed(uri.getHost())) {
            call.reject("URL no permitida");
            return;
        }

        // Each entry becomes one guarded statement, for example key lang with value es gives try {
        // localStorage.setItem("lang", "es"); } catch (e) {}; JSONObject.quote escapes quotes and
        // backslashes into a valid JS string literal.
        StringBuilder script = new StringBuilder();
        Iterator<String> keys = storageItems.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String val = storageItems.getString(key);
            // Entries whose value comes back null from getString are left out of the script.
            if (val == null) continue;
            script.append("try { localStorage.setItem(")
                  .append(JSONObject.quote(key))
                  .append(", ")
                  .append(JSONObject.quote(val))
                  .append("); } catch (e) {}\n");
        }

        getActivity().runOnUiThread(
            () -> loadUrlWithStorageOnUiThread(uri, script, url, call)
        );
    }

    /**
     * True when an active suite email is stored; any error opening the store counts as having no
     * credential.
     */
    public static boolean hasSuiteCredentialLocal(Context context) {
        try { return suitePrefs(context).getString("suite_email", null) != null; }
        catch (Exception ignored) { return false; }
    }

    /**
     * The new credential goes first, and any existing entry with the same email, compared
     * case-insensitively, is dropped, so the list stays most-recent-first without duplicates:
     * adding b@x to [a@x, B@x] gives [b@x, a@x] with the new password. The added account also
     * becomes the active one.
     */
    public static void addSuiteAccountLocal(Context context, String email, String password) {
        Log.d("AppSuite", "addSuiteAccountLocal " + email);
        try {
            SharedPreferences prefs = suitePrefs(context);
            JSONArray existing = suiteAccountsLocal(prefs);
            JSONArray next = new JSONArray();
            JSONObject cred = new JSONObject();
            cred.put("email", email);
            cred.put("password", password);
            next.put(cred);
            for (int i = 0; i < existing.length(); i++) {
                JSONObject o = existing.optJSONObject(i);
                if (o != null && !email.equalsIgnoreCase(o.optString("email"))) {
                    next.put(o);
                }
            }
            // All three keys are written in one editor, so the list and the active pair change
            // together.
            prefs.edit()
                .putString("suite_accounts", next.toString())
                .putString("suite_email", email)
                .putString("suite_password", password)
                .apply();
        } catch (Exception e) {
            Log.e("AppSuite", "addSuiteAccountLocal FALLO", e);
        }
    }

    /**
     * Filters the email out case-insensitively; an email that is not in the list leaves the list
     * unchanged.
     */
    public static void removeSuiteAccountLocal(Context context, String email) {
        try {
            SharedPreferences prefs = suitePrefs(context);
            JSONArray existing = suiteAccountsLocal(prefs);
            JSONArray next = new JSONArray();
            for (int i = 0; i < existing.length(); i++) {
                JSONObject o = existing.optJSONObject(i);
                if (o != null && !email.equalsIgnoreCase(o.optString("email"))) {
                    next.put(o);
                }
            }
            SharedPreferences.Editor ed = prefs.edit().putString("suite_accounts", next.toString());
            String active = prefs.getString("suite_email", null);
            // If the removed account was active, the first remaining one is promoted: removing a@x
            // from [a@x, b@x] leaves b@x active. Removing the last account clears the active pair.
            if (active != null && active.equalsIgnoreCase(email)) {
                JSONObject first = next.length() > 0 ? next.optJSONObject(0) : null;
                if (first != null) {
                    ed.putString("suite_email", first.optString("email"))
                      .putString("suite_password", first.optString("password"));
                } else {
                    ed.remove("suite_email").remove("suite_password");
                }
            }
            ed.apply();
        } catch (Exception ignored) {}
    }

    /**
     * Re-adding the stored entry moves it to the front, makes it active with its stored casing and
     * password, and propagates it to the sibling apps; an email not in the list does nothing.
     */
    public static void setActiveSuiteAccount(Context context, String email) {
        try {
            JSONArray accounts = suiteAccountsLocal(suitePrefs(context));
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject o = accounts.optJSONObject(i);
                if (o != null && email.equalsIgnoreCase(o.optString("email"))) {
                    String e = o.optString("email");
                    String p = o.optString("password");
                    addSuiteAccountLocal(context, e, p);
                    pushAddToSuite(context, e, p);
                    return;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Removes whichever account is active, both locally and in the sibling providers, and
     * removeSuiteAccountLocal promotes the next one; when no account is active, nothing happens.
     */
    public static void removeActiveSuiteAccount(Context context) {
        try {
            String active = suitePrefs(context).getString("suite_email", null);
            if (active != null) {
                removeSuiteAccountLocal(context, active);
                pushRemoveToSuite(context, active);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Case-insensitive membership test; errors count as not found.
     */
    public static boolean suiteHasAccountLocal(Context context, String email) {
        try {
            JSONArray accounts = suiteAccountsLocal(suitePrefs(context));
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject o = accounts.optJSONObject(i);
                if (o != null && email.equalsIgnoreCase(o.optString("email"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Returns the stored JSON list. If it is missing or unparsable, builds a one-entry list from
     * the older single suite_email/suite_password pair and writes it back, so later reads take the
     * cached path; with neither present, the result is empty and nothing is written.
     */
    public static JSONArray suiteAccountsLocal(SharedPreferences prefs) {
        try {
            String cached = prefs.getString("suite_accounts", null);
            if (cached != null) return new JSONArray(cached);
        } catch (Exception ignored) {}
        JSONArray list  = new JSONArray();
        String legEmail = prefs.getString("suite_email", null);
        String legPass  = prefs.getString("suite_password", null);
        if (legEmail != null && legPass != null) {
            try {
                JSONObject cred = new JSONObject();
                cred.put("email", legEmail);
                cred.put("password", legPass);
                list.put(cred);
                prefs.edit().putString("suite_accounts", list.toString()).apply();
            } catch (Exception ignored) {}
        }
        return list;
    }

    /**
     * Produces email-only account objects plus the active email and leaves passwords out, e.g.
     * {"accounts":[{"email":"a@x"}],"active":"a@x"}; any failure yields {}.
     */
    public static String suiteAccountsSummaryJson(Context context) {
        try {
            SharedPreferences prefs = suitePrefs(context);
            JSONArray raw     = suiteAccountsLocal(prefs);
            JSONArray summary = new JSONArray();
            for (int i = 0; i < raw.length(); i++) {
                JSONObject o = raw.optJSONObject(i);
                if (o == null) continue;
                JSONObject item = new JSONObject();
                item.put("email", o.optString("email"));
                summary.put(item);
            }
            JSONObject result = new JSONObject();
            result.put("accounts", summary);
            result.put("active", prefs.getString("suite_email", ""));
            return result.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Inserts the credential into each of the other trusted providers; a failing provider is
     * logged and the loop continues with the rest.
     */
    public static void pushAddToSuite(Context context, String email, String password) {
        String myPkg = context.getPackageName();
        for (String authority : SUITE_AUTHORITIES) {
            if (authority.startsWith(myPkg)) continue;
            if (!isTrustedProvider(context, authority)) continue;
            try {
                ContentValues cv = new ContentValues();
                cv.put("email", email);
                cv.put("password", password);
                context.getContentResolver().insert(
                    Uri.parse("content://" + authority + "/cred"), cv
                );
                Log.d("AppSuite", "pushAdd OK -> " + authority);
            } catch (Exception e) {
                Log.w("AppSuite", "pushAdd fallo -> " + authority + ": " + e);
            }
        }
    }

    /**
     * Sends a delete to each other authority, passing the email as the selection argument and
     * ignoring failures.
     */
    public static void pushRemoveToSuite(Context context, String email) {
        String myPkg = context.getPackageName();
        for (String authority : SUITE_AUTHORITIES) {
            if (authority.startsWith(myPkg)) continue;
            try {
                context.getContentResolver().delete(
                    Uri.parse("content://" + authority + "/cred"), email, null
                );
            } catch (Exception ignored) {}
        }
    }

    /**
     * Static twin of securePrefs for callers that hold only a Context; it opens the same file with
     * the same schemes, so the data is shared.
     */
    public static SharedPreferences suitePrefs(Context context) throws Exception {
        MasterKey masterKey = new MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();
        return EncryptedSharedPreferences.create(
            context,
            PREFS_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    private void showBiometricPrompt(Executor executor, PluginCall call, String reason) {
        BiometricPrompt biometricPrompt = new BiometricPrompt(
            getActivity(),
            executor,
            new PluginAuthCallback(this, call)
        );
        // BiometricPrompt requires negative button text when device-credential fallback is not
        // allowed, and BIOMETRIC_WEAK matches the class that isAvailable checks.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
            .setTitle(reason)
            .setNegativeButtonText("Cancelar")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
            )
            .build();
        biometricPrompt.authenticate(promptInfo);
    }

    private void loadUrlOnUiThread(String url, PluginCall call) {
        getBridge().getWebView().loadUrl(url);
        call.resolve();
    }

    public static void evaluateScript(WebView webView, StringBuilder script) {
        // Used when document-start scripts are unsupported: the page is already loading, so after
        // the values are set it reloads, and the page's own scripts then see them.
        webView.evaluateJavascript(script.toString() + "location.reload();", null);
    }

    private void loadUrlWithStorageOnUiThread(Uri uri, StringBuilder script, String url, PluginCall call) {
        WebView webView = getBridge().getWebView();
        // The script is restricted to this origin, so it runs only on documents from the allowed
        // host.
        String origin   = "https://" + uri.getHost();
        // With document-start support, the script is registered before loadUrl, so it runs ahead
        // of the page's scripts on every document from that origin.
        if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            // Removing the old registration stops earlier storage values from being injected into
            // later loads.
            if (storageScript != null) storageScript.remove();
            storageScript = WebViewCompat.addDocumentStartJavaScript(
                webView,
                script.toString(),
                new HashSet<>(Arrays.asList(origin))
            );
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
            // Fallback path: waits 400 ms after starting the load, then sets the values and
            // reloads through evaluateScript.
            webView.postDelayed(() -> evaluateScript(webView, script), 400L);
        }
        // Both branches resolve once the load has started.
        call.resolve();
    }
}
