package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** BiometricPlugin as the page's Capacitor JavaScript calls it: messages to the androidBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class BiometricPluginTest {
    private AppHost host;
    private int calls;

    @Before
    public void start() {
        host = AppHost.start("");
    }

    /** Posts a plugin call as Capacitor's JavaScript does; answers name the returned callback id. */
    private String post(String method, JSONObject options) throws Exception {
        String callbackId = "cb" + (++calls);
        MessageHandler page = host.bridge("androidBridge");
        page.postMessage(new JSONObject().put("type", "message").put("callbackId", callbackId)
            .put("pluginId", "BiometricPlugin").put("methodName", method).put("options", options).toString());
        return callbackId;
    }

    /** Posts a plugin call and waits for the answer it sends back. */
    private JSONObject call(String method, JSONObject options) throws Exception {
        String callbackId = post(method, options);
        String marker = "\"callbackId\":\"" + callbackId + "\"";
        for (int i = 0; i < 200; i++) {
            AppHost.idle(10);
            List<String> answers = AppHost.scripts(marker);
            if (!answers.isEmpty()) {
                String js = answers.get(0);
                return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer to " + method);
    }

    private JSONObject ok(String method, JSONObject options) throws Exception {
        JSONObject answer = call(method, options);
        assertTrue(answer.toString(), answer.getBoolean("success"));
        return answer.optJSONObject("data");
    }

    private static JSONObject json(Object... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    @Test
    public void credentialsAndBiometricResult() throws Exception {
        ok("saveCredential", json("key", "cred_email", "value", "luis@shop.example"));
        ok("saveCredential", json("key", "cred_password", "value", "pw-9"));
        assertEquals("key y value son requeridos", call("saveCredential", json("key", "x")).getJSONObject("error").getString("message"));
        assertNotNull(ok("isAvailable", json()).get("available"));

        post("authenticateAndGetCredentials", json("reason", "Entrar"));
        for (int i = 0; i < 100 && host.activity.getSupportFragmentManager()
                .findFragmentByTag("androidx.biometric.BiometricFragment") == null; i++) {
            AppHost.idle(10);
            Thread.sleep(10);
        }
        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));

        BiometricPlugin plugin = (BiometricPlugin) host.activity.getBridge().getPlugin("BiometricPlugin").getInstance();
        MessageHandler page = host.bridge("androidBridge");
        PluginCall prompt = new PluginCall(page, "BiometricPlugin", "cb-prompt", "authenticateAndGetCredentials", new JSObject());
        new PluginAuthCallback(plugin, prompt).onAuthenticationSucceeded(null);
        AppHost.idle(10);
        String result = AppHost.scripts("cb-prompt").get(0);
        assertTrue(result, result.contains("\"email\":\"luis@shop.example\"") && result.contains("\"password\":\"pw-9\""));

        ok("removeCredential", json("key", "cred_password"));
        new PluginAuthCallback(plugin, new PluginCall(page, "BiometricPlugin", "cb-prompt2", "x", new JSObject()))
            .onAuthenticationSucceeded(null);
        AppHost.idle(10);
        assertTrue(AppHost.scripts("cb-prompt2").get(0).contains("\"password\":\"\""));
    }

    @Test
    public void enabledFlag() throws Exception {
        assertFalse(ok("isBiometricEnabled", json()).getBoolean("enabled"));
        ok("setBiometricEnabled", json("enabled", true));
        assertTrue(ok("isBiometricEnabled", json()).getBoolean("enabled"));
    }

    @Test
    public void loadUrlOnlyForAllowedHttpsHosts() throws Exception {
        ok("loadURL", json("url", "https://shop.suite-app.example/login"));
        assertEquals("https://shop.suite-app.example/login", host.lastUrl());
        assertEquals("URL no permitida", call("loadURL", json("url", "http://suite-app.example/")).getJSONObject("error").getString("message"));
        assertEquals("URL no permitida", call("loadURL", json("url", "https://evil.example/")).getJSONObject("error").getString("message"));

        ok("loadURLWithStorage", json("url", "https://client-one.example/pos", "storage", json("pos_auth_token", "t'1")));
        assertEquals("https://client-one.example/pos", host.lastUrl());
        AppHost.idle(400);
        assertEquals("try { localStorage.setItem(\"pos_auth_token\", \"t'1\"); } catch (e) {}\nlocation.reload();",
            host.lastScript());
        assertEquals("Parámetros inválidos", call("loadURLWithStorage", json("url", "https://client-one.example/"))
            .getJSONObject("error").getString("message"));
    }

    @Test
    public void suiteAccounts() throws Exception {
        assertEquals(0, ok("getSuiteCredential", json()).length());
        ok("saveSuiteCredential", json("email", "ana@suite.example", "password", "a1"));
        ok("saveSuiteCredential", json("email", "luis@suite.example", "password", "l1"));
        ok("saveSuiteCredential", json("email", "ANA@suite.example", "password", "a2"));

        JSONObject list = ok("getSuiteAccounts", json());
        JSONArray accounts = list.getJSONArray("accounts");
        assertEquals(2, accounts.length());
        assertEquals("ANA@suite.example", list.getString("active"));
        assertEquals("a2", ok("getSuiteCredential", json()).getString("password"));

        ok("removeSuiteAccount", json("email", "ana@suite.example"));
        assertEquals("luis@suite.example", ok("getSuiteCredential", json()).getString("email"));
        assertEquals("email es requerido", call("removeSuiteAccount", json()).getJSONObject("error").getString("message"));

        ok("clearSuiteCredential", json());
        assertEquals(0, ok("getSuiteCredential", json()).length());
    }
}
