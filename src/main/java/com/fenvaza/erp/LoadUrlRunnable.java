package com.fenvaza.erp;

import android.webkit.WebView;

/** Carga una URL en el WebView al ejecutarse. */
public final class LoadUrlRunnable implements Runnable {
    public final int mode;
    public final WebView webView;
    public final String url;

    public LoadUrlRunnable(WebView view, String url, int mode) {
        this.mode = mode;
        this.webView = view;
        this.url = url;
    }

    @Override
    public void run() {
        // ambas variantes cargan la URL
        switch (mode) {
            case 0:
                webView.loadUrl(url);
                return;
            default:
                webView.loadUrl(url);
                return;
        }
    }
}
