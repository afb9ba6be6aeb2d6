/*
 * Settles a pending JavaScript promise by calling the page's reject or resolve hook. It passes the
 * quoted request id and the result's JSON text, which the page reads as an object literal.
 */
package com.fenvaza.erp;

import org.json.JSONObject;

/** Entrega un resultado al JS del webview. mode 0 = rechazo (_menarveNfcReject);
 *  otro mode = resolución (_menarveNfcResolve). */
public final class NfcResultDispatchTask implements Runnable {
    public final int mode;
    public final NfcTerminalBridge bridge;
    public final String requestId;
    public final JSONObject result;

    public NfcResultDispatchTask(NfcTerminalBridge bridge, String requestId, JSONObject result, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
        // The && guard skips the call when the hook is missing, such as on a page where the bridge
        // script has not run. The page builds its Error from the result's message field.
        String js = "window._menarveNfcReject&&window._menarveNfcReject(" + JSONObject.quote(requestId) + ", " + result.toString() + ");";
                    bridge.webView.evaluateJavascript(js, null);
                    return;
            }
            default: {
        String js = "window._menarveNfcResolve&&window._menarveNfcResolve(" + JSONObject.quote(requestId) + ", " + result.toString() + ");";
                    bridge.webView.evaluateJavascript(js, null);
                    return;
            }
        }
    }
}
