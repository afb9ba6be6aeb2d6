package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.capacitorjs.plugins.statusbar.StatusBar;
import com.capacitorjs.plugins.statusbar.StatusBarInfo;
import com.fenvaza.erp.FakeAndroidKeyStore;
import com.fenvaza.erp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.transport.BackendTask;

@RunWith(RobolectricTestRunner.class)
public class StatusBarControllerTest {
    private final List<String> events = new ArrayList<>();
    private final List<StatusBarInfo> infos = new ArrayList<>();
    private MainActivity activity;
    private Window window;

    @Before
    public void launch() {
        FakeAndroidKeyStore.install();
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        window = activity.getWindow();
    }

    private StatusBarController controller(String style, int color, Boolean overlay) {
        StatusBarOptions options = new StatusBarOptions();
        options.style = style;
        options.color = color;
        options.overlay = overlay;
        StatusBar.ChangeListener listener = (name, info) -> { events.add(name); infos.add(info); };
        return new StatusBarController(activity, options, new BackendTask(listener, 0));
    }

    private boolean lightStatusBar() {
        return new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightStatusBars();
    }

    @Test
    public void overlaysTheWebViewWithTheStyleAndRestoresTheColorWhenTurnedOff() {
        int startColor = window.getStatusBarColor();
        StatusBarController controller = controller("DARK", 0xFF2196F3, true);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        assertEquals(flags, window.getDecorView().getSystemUiVisibility() & flags);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertFalse(lightStatusBar());
        // applyOverlay's event, then the constructor's own, reported visible
        assertEquals(List.of("statusBarOverlayChanged", "statusBarOverlayChanged"), events);
        StatusBarInfo last = infos.get(1);
        assertTrue(last.isOverlays());
        assertTrue(last.isVisible());
        assertEquals("DARK", last.getStyle());
        assertEquals("#000000", last.getColor());

        controller.applyOverlay(false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & flags);
        // API 35 without the theme's edge-to-edge opt-out never applies the colour, so the start colour comes back
        assertEquals(startColor, window.getStatusBarColor());
        assertFalse(infos.get(2).isOverlays());
        assertEquals(String.format("#%06X", 0xFFFFFF & startColor), infos.get(2).getColor());
    }

    @Test
    public void defaultStyleFollowsNightModeAndANullOverlayThrows() {
        StatusBarController controller = controller("DARK", Color.WHITE, false);
        assertFalse(lightStatusBar());

        controller.applyStyle("DEFAULT");
        assertTrue(lightStatusBar());
        assertEquals("DEFAULT", controller.style);

        Configuration night = new Configuration(activity.getResources().getConfiguration());
        night.uiMode = (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        activity.getResources().updateConfiguration(night, activity.getResources().getDisplayMetrics());
        controller.applyStyle("DEFAULT");
        assertFalse(lightStatusBar());

        assertThrows(NullPointerException.class, () -> controller.applyOverlay(null));
    }
}
