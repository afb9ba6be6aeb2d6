/*
 * Drives the main web view through its page loads. Each finished page gets a promise-based
 * JavaScript wrapper over the native NFC interface. Pages under baseUrl also get white theme and
 * system bar colors, plus a one-time session token in localStorage. Main-frame load errors are
 * retried after a delay, and once the retry budget is used the page is replaced by a local offline
 * page. The flags mainFrameFailed and retryCount link onReceivedError, onPageStarted and
 * onPageFinished, and splashHidden lets whichever first load ends, good or failed, hide the launch
 * splash.
 */
package com.fenvaza.erp;

import android.graphics.Color;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginHandle;

/** WebViewClient del webview principal: inyecta el puente JS de NFC, el token de sesión y
 *  los colores de tema, y gestiona los errores de red con reintentos y una página offline. */
public final class BridgeWebViewClient extends android.webkit.WebViewClient {
    public final MainActivity activity;
    public final String retryUrl;
    public final String baseUrl;
    public final String authToken;
    /**
     * Set after the first injection, so later baseUrl loads never write the token again.
     */
    public boolean tokenInjected = false;
    /**
     * Shared by the success path and the error path, so hideOnLaunch is requested at most once per
     * client.
     */
    public boolean splashHidden = false;
    /**
     * Counts retries within one run of consecutive main-frame errors. It is cleared when a baseUrl
     * page finishes without error or when the offline page is shown.
     */
    public int retryCount = 0;
    /**
     * Cleared at each page start and set by a main-frame error, so onPageFinished can tell a
     * failed load from a good one before it resets retryCount.
     */
    private boolean mainFrameFailed = false;

    public BridgeWebViewClient(MainActivity activity, String retryUrl, String baseUrl, String authToken) {
        this.activity = activity;
        this.retryUrl = retryUrl;
        this.baseUrl = baseUrl;
        this.authToken = authToken;
    }

    /**
     * The bridge script runs before the baseUrl check, so it is evaluated on every finished page.
     * Its own guard returns when the wrapper is already installed or the native object is absent.
     * Each call gets an id of the form cb-<random>-<time> and stores its resolve and reject in
     * pending. It is settled when native code calls _menarveNfcResolve or _menarveNfcReject with
     * that id, and an unknown or already settled id is ignored.
     */
    @Override public void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // Inyecta window.MenarveNFC, que envuelve en promesas la interfaz nativa MenarveNfcNative.
        String bridgeJs = "(function(){" +
            "if(window.MenarveNFC&&window.MenarveNFC.__native)return;" +
            "if(typeof MenarveNfcNative==='undefined'){return;}" +
            "var pending={};" +
            "window._menarveNfcResolve=function(id,data){var p=pending[id];delete pending[id];if(p)p.resolve(data);};" +
            "window._menarveNfcReject=function(id,err){var p=pending[id];delete pending[id];if(p)p.reject(new Error((err&&err.message)||'nfc error'));};" +
            "window._menarveNfcFetchToken=function(reqId){" +
            "  var fn=window.MenarveNFC&&window.MenarveNFC._tokenFetcher;" +
            "  if(!fn){MenarveNfcNative.rejectToken(reqId,'no token fetcher');return;}" +
            "  Promise.resolve().then(function(){return fn();}).then(function(t){MenarveNfcNative.resolveToken(reqId,String(t));}).catch(function(e){MenarveNfcNative.rejectToken(reqId,String((e&&e.message)||e));});" +
            "};" +
            "function call(fn){var id='cb-'+Math.random().toString(36).slice(2)+'-'+Date.now();return new Promise(function(res,rej){pending[id]={resolve:res,reject:rej};try{fn(id);}catch(e){delete pending[id];rej(e);}});}" +
            "window.MenarveNFC={" +
            "  __native:true," +
            "  setTokenFetcher:function(fn){this._tokenFetcher=fn;}," +
            "  initialize:function(){return call(function(id){MenarveNfcNative.initialize(id);});}," +
            "  connectReader:function(locationId){return call(function(id){MenarveNfcNative.connectReader(locationId||'',id);});}," +
            "  collectAndConfirm:function(clientSecret){return call(function(id){MenarveNfcNative.collectAndConfirm(clientSecret,id);});}," +
            "  cancel:function(){return call(function(id){MenarveNfcNative.cancel(id);});}," +
            "  resolveToken:function(rid,token){MenarveNfcNative.resolveToken(rid,token);}," +
            "  rejectToken:function(rid,err){MenarveNfcNative.rejectToken(rid,String(err||'unknown'));}," +
            "  getConnectionStatus:function(){return MenarveNfcNative.getConnectionStatus();}," +
            "  isAvailable:function(){return MenarveNfcNative.isAvailable();}" +
            "};})();";
        // Token requests go the other way: native code calls _menarveNfcFetchToken with a request
        // id, the page's registered fetcher runs, and its result or error goes back through
        // resolveToken or rejectToken.
        view.evaluateJavascript(bridgeJs, null);
        // Solo aplicar colores en URLs del baseUrl (no terceros)
        if (url == null || !url.startsWith(baseUrl)) return;
        // Reinicia el contador de reintentos solo si la carga del baseUrl terminó sin error
        if (!mainFrameFailed) retryCount = 0;
        // Ajustar color bridge al tema web (app usa blanco)
        view.evaluateJavascript(
            "var m=document.querySelector('meta[name=theme-color]');"
            + "if(m){m.setAttribute('content','#ffffff');}"
            + "else{m=document.createElement('meta');m.name='theme-color';m.content='#ffffff';document.head.appendChild(m);}",
            null);
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().setNavigationBarColor(Color.WHITE);
        // Ocultar splash nativo tras la primera carga
        if (!splashHidden) {
            // The flag is set before the attempt, so a failed lookup or reflective call is not
            // tried again on later loads.
            splashHidden = true;
            try {
                PluginHandle splash = activity.getBridge().getPlugin("SplashScreen");
                if (splash != null) {
                    Plugin instance = splash.getInstance();
                    // The method is looked up by name at run time, and any failure, including a
                    // missing method, is swallowed by the catch below.
                    instance.getClass().getMethod("hideOnLaunch").invoke(instance);
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * A baseUrl page that finishes without a main-frame error resets the retry budget for the
     * next error sequence.
     */
    @Override public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
        // Cada carga empieza sin error del marco principal
        mainFrameFailed = false;
        // Inyecta una sola vez el token de sesión en localStorage (pos_auth_token)
        if (!tokenInjected && !authToken.isEmpty() && url != null && url.startsWith(baseUrl)) {
            // JSONObject.quote turns the token into an escaped JavaScript string literal, and the
            // script's own try/catch ignores storage errors.
            view.evaluateJavascript("try{localStorage.setItem('pos_auth_token'," + org.json.JSONObject.quote(authToken) + ");}catch(e){}", null);
            tokenInjected = true;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        // Only main-frame failures are handled here; subresource errors and a null request go
        // straight to the default handling with no retry.
        if (request == null || !request.isForMainFrame()) { super.onReceivedError(view, request, error); return; }
        mainFrameFailed = true;
        boolean netOk = false;
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                android.net.Network n = cm.getActiveNetwork();
                android.net.NetworkCapabilities nc = n != null ? cm.getNetworkCapabilities(n) : null;
                // Any failure while checking connectivity leaves netOk false, which is treated as
                // offline.
                netOk = nc != null && nc.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } catch (Throwable t) {}
        // Hasta dos reintentos; sin red solo se reintenta una vez
        if (retryCount < 2 && (netOk || retryCount == 0)) {
            // With a network, errors at retryCount 0 and 1 both retry after 800 ms, and the third
            // error shows the offline page. Offline, the first error retries after 1500 ms and the
            // second shows the page.
            retryCount++;
            long delay = netOk ? 800 : 1500;
            view.postDelayed(new LoadUrlRunnable(view, retryUrl, 1), delay);
            return;
        }
        // Resetting here gives the next error sequence a fresh budget, for example after the user
        // taps the offline page's retry button.
        retryCount = 0;
        String html = "<!DOCTYPE html><html lang='es'><head><meta charset='UTF-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>Reconectando</title>"
            + "<style>body{font-family:-apple-system,BlinkMacSystemFont,'Segoe UI',Roboto,sans-serif;"
            + "display:flex;flex-direction:column;align-items:center;justify-content:center;"
            + "min-height:100vh;margin:0;padding:24px;background:#fff;color:#1e293b;text-align:center}"
            + "h1{font-size:20px;margin:0 0 12px}p{color:#64748b;margin:0 0 24px;max-width:360px}"
            + "button{background:#6366f1;color:#fff;border:none;padding:12px 24px;border-radius:10px;"
            + "font-size:15px;font-weight:600;cursor:pointer}"
            + ".sk{width:60%;height:8px;background:linear-gradient(90deg,#f0f0f0 25%,#e8e8e8 37%,#f0f0f0 63%);"
            + "border-radius:4px;animation:sk 1.4s ease infinite;margin-bottom:24px}"
            + "@keyframes sk{0%{background-position:200% 0}100%{background-position:-200% 0}}</style></head>"
            + "<body><div class='sk'></div>"
            + "<h1>Sin conexion a internet</h1>"
            + "<p>Verifica tu conexion. Tus ventas se guardaran y sincronizaran automaticamente "
            + "cuando vuelvas a estar en linea.</p>"
            + "<button onclick=\"location.href='" + retryUrl + "'\">Reintentar</button></body></html>";
        // Using baseUrl plus a slash as the base URL gives the offline page the app's origin. Its
        // button navigates to retryUrl, which starts a normal load again.
        view.loadDataWithBaseURL(baseUrl + "/", html, "text/html", "UTF-8", null);
        // Ocultar el splash nativo también cuando la primera carga falla
        if (!splashHidden) {
            splashHidden = true;
            try {
                PluginHandle splash = activity.getBridge().getPlugin("SplashScreen");
                if (splash != null) {
                    Plugin instance = splash.getInstance();
                    instance.getClass().getMethod("hideOnLaunch").invoke(instance);
                }
            } catch (Throwable ignored) {}
        }
        super.onReceivedError(view, request, error);
    }
}
