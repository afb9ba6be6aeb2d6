/*
 * Applies status-bar colour, icon style and overlay to an activity window and reports the
 * resulting state to the StatusBar.ChangeListener held in pluginRef.source. The constructor
 * records the window's colour, applies colour, then style, then overlay, and publishes a report
 * with visible forced true. savedColor is shared: turning overlay on stores the current colour
 * before going transparent, and turning it off restores it. The style field is read by applyColor,
 * which picks icon appearance from luminance only while the style is DEFAULT.
 */
package app.statusbar;

import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.capacitorjs.plugins.statusbar.StatusBar;
import com.capacitorjs.plugins.statusbar.StatusBarInfo;

import app.transport.BackendTask;

public final class StatusBarController {

    public final AppCompatActivity activity;
    public final BackendTask      pluginRef;
    public String                 style = "DEFAULT";
    public int                    savedColor;

    public StatusBarController(AppCompatActivity activity, StatusBarOptions opts, BackendTask pluginRef) {
        this.activity  = activity;
        this.savedColor = activity.getWindow().getStatusBarColor();
        this.pluginRef  = pluginRef;

        // Runs while style is still DEFAULT, so a colour that gets set also sets icons from
        // luminance; applyStyle then overrides them.
        applyColor(opts.color);
        applyStyle(opts.style);
        applyOverlay(opts.overlay);

        StatusBarInfo info = buildStatusBarInfo();
        info.setVisible(true);
        ((StatusBar.ChangeListener) pluginRef.source).onChange("statusBarOverlayChanged", info);
    }

    public final StatusBarInfo buildStatusBarInfo() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        // Null insets, e.g. before the decor view is attached, report not visible.
        boolean isVisible = insets != null && insets.isVisible(WindowInsetsCompat.Type.statusBars());

        StatusBarInfo info = new StatusBarInfo();

        // the insets controller picks its implementation by API level
        boolean currentStyleLight = new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightStatusBars();
        info.setStyle(currentStyleLight ? "LIGHT" : "DARK");
        // Overlay is reported only from the LAYOUT_FULLSCREEN bit of the decor view.
        info.setOverlays((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        info.setVisible(isVisible);
        // Drops alpha: 0x80FF0000 gives "#FF0000".
        info.setColor(String.format("#%06X", (0xFFFFFF & activity.getWindow().getStatusBarColor())));

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets rootInsets = windowMetrics.getWindowInsets();
            android.graphics.Insets statusBarInsets = rootInsets.getInsets(WindowInsets.Type.statusBars());
            // Height is in dp: a 63 px inset at density 2.625 gives 24.
            height = (int) (statusBarInsets.top / displayMetrics.density);
        } else {
            WindowInsets rootInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Height stays 0 when the decor view has no root insets yet.
            if (rootInsets != null) {
                height = (int) (rootInsets.getSystemWindowInsetTop() / displayMetrics.density);
            }
        }
        info.setHeight(height);
        return info;
    }

    public final void applyColor(int color) {
        Window   window   = activity.getWindow();

        boolean shouldSetColor;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TypedValue optOut = new TypedValue();
            window.getContext().getTheme().resolveAttribute(
                android.R.attr.windowOptOutEdgeToEdgeEnforcement, optOut, true
            );
            // On API 35 the colour is set only if the theme opts out of edge-to-edge; below 35 it
            // is always set.
            shouldSetColor = (optOut.data != 0);
        } else {
            shouldSetColor = Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM;
        }
        // the opt-out attribute is only honoured on API 35
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            shouldSetColor = false;
        }

        if (shouldSetColor) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
            this.savedColor = color;
            if (style.equals("DEFAULT")) {
                // Luminance above 0.5 requests light-status-bar appearance, e.g. white (1.0) does
                // and black (0) does not.
                boolean isLightColor = ColorUtils.calculateLuminance(color) > 0.5;
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(isLightColor);
            }
        }
    }

    public final void applyOverlay(Boolean enabled) {
        View decorView = activity.getWindow().getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();

        // Only these two bits change; the other visibility flags are kept.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (enabled) {
            decorView.setSystemUiVisibility(uiVisibility | flags);
            // Saves the colour in use so turning overlay off can bring it back.
            savedColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(uiVisibility & ~flags);
            activity.getWindow().setStatusBarColor(savedColor);
        }
        // Every call reports the new state, whether overlay was turned on or off.
        StatusBarInfo info = buildStatusBarInfo();
        ((StatusBar.ChangeListener) pluginRef.source).onChange("statusBarOverlayChanged", info);
    }

    public final void applyStyle(String style) {
        Window window = activity.getWindow();
        View   view   = window.getDecorView();

        // Stored before DEFAULT is resolved, so applyColor still sees DEFAULT.
        this.style = style;

        String appliedStyle = style;
        if (appliedStyle.equals("DEFAULT")) {
            int nightModeFlags = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // DEFAULT follows night mode: night gives DARK, anything else LIGHT.
            appliedStyle = nightModeFlags != Configuration.UI_MODE_NIGHT_YES ? "LIGHT" : "DARK";
        }

        // Only "DARK" clears light appearance; any other string, including unknown ones, sets it.
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(!appliedStyle.equals("DARK"));
    }
}
