package app.statusbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.core.view.E0_2;
import androidx.core.view.F0_2;
import androidx.core.view.G0_2;
import androidx.core.view.L_2;
import androidx.core.view.WindowInsetsCompat;

import com.capacitorjs.plugins.statusbar.StatusBarInfo;
import com.capacitorjs.plugins.statusbar.StatusBarPlugin;

import app.transport.BackendTask;
import colors.ColorHelper;
import host.HostActivity;
import support.DecorViewHolder;

/**
 * Keeps the status bar color, style and overlay state for one activity, and reports each overlay
 * change to the plugin.
 */
public final class StatusBarController {

    public final HostActivity     activity;
    public final BackendTask      pluginRef;
    public String                 style = "DEFAULT";
    public int                    savedColor;

    public StatusBarController(HostActivity activity, StatusBarOptions opts, BackendTask pluginRef) {
        this.activity  = activity;
        // Captured before any change so that turning the overlay off restores the window's
        // starting color if applyColor never sets one.
        this.savedColor = activity.getWindow().getStatusBarColor();
        this.pluginRef  = pluginRef;

        // Color is applied before style so that an explicit style replaces the luminance-based
        // choice applyColor makes while style is still "DEFAULT". Overlay comes last so it saves
        // the newly applied color before going transparent.
        applyColor(opts.color);
        applyStyle(opts.style);
        applyOverlay(opts.overlay);

        StatusBarInfo info = buildStatusBarInfo();
        // Reported as visible here, whatever the insets say.
        info.setVisible(true);
        StatusBarPlugin.h((StatusBarPlugin) pluginRef.source, "statusBarOverlayChanged", info);
    }

    public final StatusBarInfo buildStatusBarInfo() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        WindowInsetsCompat insets = L_2.a(decorView);
        // Stays false when the decor view has no insets yet.
        boolean isVisible = insets != null && insets.a.o(1);

        StatusBarInfo info = new StatusBarInfo();

        // the insets controller implementation depends on the API level
        DecorViewHolder viewHolder = new DecorViewHolder(window.getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        // API 35 and up, 30 to 34, and below 30 each use their own controller.
        boolean currentStyleLight = (sdk >= 35 ? new G0_2(window, viewHolder)
                : sdk >= 30 ? new F0_2(window, viewHolder) : new E0_2(window, viewHolder)).h();
        info.setStyle(currentStyleLight ? "LIGHT" : "DARK");
        // True only when LAYOUT_FULLSCREEN is among the decor view's flags.
        info.setOverlays((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        info.setVisible(isVisible);
        // Alpha is masked off, so 0xFF2196F3 is reported as "#2196F3".
        info.setColor(String.format("#%06X", (0xFFFFFF & activity.getWindow().getStatusBarColor())));

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int height = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets rootInsets = windowMetrics.getWindowInsets();
            android.graphics.Insets navBarInsets = rootInsets.getInsets(WindowInsets.Type.statusBars());
            // Converts pixels to dp with truncation: 72 px at density 3.0 gives 24, and 73 px at
            // 2.75 gives 26.
            height = (int) (navBarInsets.top / displayMetrics.density);
        } else {
            WindowInsets rootInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Root insets can be null before the view is attached, and the height then stays 0.
            if (rootInsets != null) {
                height = (int) (rootInsets.getSystemWindowInsetTop() / displayMetrics.density);
            }
        }
        info.setHeight(height);
        return info;
    }

    public final void applyColor(int color) {
        Activity activity = this.activity;
        Window   window   = activity.getWindow();

        boolean shouldSetColor;

        if (Build.VERSION.SDK_INT >= 35) {
            TypedValue optOut = new TypedValue();
            window.getContext().getTheme().resolveAttribute(
                android.R.attr.windowOptOutEdgeToEdgeEnforcement, optOut, true
            );
            // On API 35 the color is set only when the theme opts out of edge-to-edge enforcement.
            shouldSetColor = (optOut.data != 0);
        } else {
            shouldSetColor = Build.VERSION.SDK_INT < 35;
        }
        // the opt-out attribute is only honoured on API 35
        if (Build.VERSION.SDK_INT > 35) {
            shouldSetColor = false;
        }

        if (shouldSetColor) {
            // The status bar color only takes effect with the translucent flag cleared and the
            // bar-background flag set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
            // Only updated when the color was actually applied, so overlay-off restores the last
            // color that took effect.
            this.savedColor = color;
            if (style.equals("DEFAULT")) {
                // Colors with luminance above 0.5 pass true.
                boolean isLightColor = ColorHelper.luminance(color) > 0.5;
                DecorViewHolder viewHolder = new DecorViewHolder(window.getDecorView());
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new G0_2(window, viewHolder)
                        : sdk >= 30 ? new F0_2(window, viewHolder) : new E0_2(window, viewHolder)).k(isLightColor);
            }
        }
    }

    public final void applyOverlay(Boolean enabled) {
        View decorView = activity.getWindow().getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Unboxed, so a null Boolean throws NullPointerException.
        if (enabled) {
            decorView.setSystemUiVisibility(uiVisibility | flags);
            savedColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(uiVisibility & ~flags);
            int color = savedColor;
            activity.getWindow().setStatusBarColor(color);
        }
        // Every call emits statusBarOverlayChanged, including the one made from the constructor.
        StatusBarInfo info = buildStatusBarInfo();
        StatusBarPlugin.h((StatusBarPlugin) pluginRef.source, "statusBarOverlayChanged", info);
    }

    public final void applyStyle(String style) {
        Window window = activity.getWindow();
        View   view   = window.getDecorView();

        // The raw value is kept, so applyColor still sees "DEFAULT" after night mode is resolved.
        this.style = style;

        String appliedStyle = style;
        if (appliedStyle.equals("DEFAULT")) {
            int nightModeFlags = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Anything but night mode "yes", including undefined, resolves to LIGHT.
            appliedStyle = nightModeFlags != Configuration.UI_MODE_NIGHT_YES ? "LIGHT" : "DARK";
        }

        DecorViewHolder viewHolder = new DecorViewHolder(view);
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 35 ? new G0_2(window, viewHolder)
                : sdk >= 30 ? new F0_2(window, viewHolder) : new E0_2(window, viewHolder)).k(!appliedStyle.equals("DARK"));
    }
}
