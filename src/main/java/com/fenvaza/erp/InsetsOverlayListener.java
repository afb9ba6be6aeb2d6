/*
 * Serves two separate roles through four untyped fields whose meaning depends on which role an
 * instance was built for. As a window insets listener, it pads the WebView by the system bar
 * insets and keeps white views over the status and navigation bar areas in the content view,
 * holding them in one-element arrays that the caller passes in, so the created views survive
 * repeated inset passes. As a Reactive Streams publisher, each subscribe builds a publisher from
 * the same fields through the kotlinx-coroutines reactive bridge. An instance works only in the
 * role its field types match; any other use fails with a ClassCastException.
 */
package com.fenvaza.erp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.reactive.PublishKt;

/**
 * Listener de insets que:
 *   1. Aplica padding al WebView según las barras del sistema.
 *   2. Añade overlays blancos sobre la barra de estado y la de navegación.
 * También actúa como Publisher que delega en PublishKt; cada uso guarda en
 * los campos sus propios valores.
 */
public final class InsetsOverlayListener implements androidx.core.view.OnApplyWindowInsetsListener, org.reactivestreams.Publisher {

    /**
     * Listener role: MainActivity, WebView, View[] holding the top overlay, View[] holding the
     * bottom overlay. Publisher role: CoroutineScope, CoroutineContext and two Function2 values.
     */
    public final Object activityOrScope;
    public final Object webViewOrContext;
    public final Object topOverlaysOrHandler;
    public final Object bottomOverlaysOrBlock;

    public InsetsOverlayListener(Object activityOrScope, Object webViewOrContext,
                                 Object topOverlaysOrHandler, Object bottomOverlaysOrBlock) {
        this.activityOrScope = activityOrScope; this.webViewOrContext = webViewOrContext;
        this.topOverlaysOrHandler = topOverlaysOrHandler; this.bottomOverlaysOrBlock = bottomOverlaysOrBlock;
    }

    @Override
    @NonNull
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(
        @NonNull View v, @NonNull androidx.core.view.WindowInsetsCompat insets
    ) {
        MainActivity activity = (MainActivity) activityOrScope;
        // 519: máscara de tipos de las barras del sistema
        androidx.core.graphics.Insets sysBars = insets.getInsets(519);
        Log.d("AcmeApp", "DecorView insets top=" + sysBars.top + " bottom=" + sysBars.bottom);

        // Padding del WebView según las barras del sistema
        WebView webView = (WebView) webViewOrContext;
        // Padding keeps page content out of the bar areas; for example, top 63 and bottom 0 shift
        // the content down 63 px.
        webView.setPadding(sysBars.left, sysBars.top, sysBars.right, sysBars.bottom);

        // Overlays sobre el contenido raíz
        View decorView = webView.getRootView();
        // The overlays go into android.R.id.content, so they are drawn above the WebView, which is
        // added there earlier.
        View rootContent = decorView.findViewById(android.R.id.content);
        if (rootContent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootContent;
            Log.d("AcmeApp", "insets.top=" + sysBars.top + " bottom=" + sysBars.bottom);

            // Overlay blanco sobre la barra de estado
            View[] topOverlays = (View[]) topOverlaysOrHandler;
            // The first pass creates the top overlay and stores it in slot 0; later passes only
            // resize it to the new top inset.
            if (topOverlays[0] == null) {
                View overlay = new View(activity);
                overlay.setBackgroundColor(android.graphics.Color.WHITE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, sysBars.top);
                lp.gravity = android.view.Gravity.TOP;
                overlay.setLayoutParams(lp);
                topOverlays[0] = overlay;
                group.addView(overlay);
                overlay.setOutlineProvider(null);
                Log.d("AcmeApp", "statusOverlay added");
            } else {
                topOverlays[0].getLayoutParams().height = sysBars.top;
                topOverlays[0].requestLayout();
            }

            // Overlay blanco sobre la barra de navegación
            View[] bottomOverlays = (View[]) bottomOverlaysOrBlock;
            // The bottom overlay is created only when a navigation bar inset exists, and it keeps
            // its first height afterwards.
            if (bottomOverlays[0] == null && sysBars.bottom > 0) {
                View overlay = new View(activity);
                overlay.setBackgroundColor(android.graphics.Color.WHITE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, sysBars.bottom);
                lp.gravity = android.view.Gravity.BOTTOM;
                overlay.setLayoutParams(lp);
                bottomOverlays[0] = overlay;
                group.addView(overlay);
                overlay.setOutlineProvider(null);
            }
        }
        // Insets are returned unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public void subscribe(@NonNull org.reactivestreams.Subscriber writer) {
        // A new publisher is built on each subscribe, so every subscriber gets its own run of the
        // block.
        PublishKt.publishInternal((CoroutineScope) activityOrScope, (CoroutineContext) webViewOrContext,
            (Function2) topOverlaysOrHandler,
            (Function2) bottomOverlaysOrBlock).subscribe(writer);
    }
}
