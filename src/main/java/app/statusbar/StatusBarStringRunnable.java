package app.statusbar;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.PluginCall;

/**
 * Runs a plugin call that takes a string value. Kind 0 sets the style and any other value the
 * background colour, through the served plugin's methods, which read the value from the call.
 */
public final class StatusBarStringRunnable implements Runnable {
    public final int kind;
    public final StatusBarPlugin plugin;
    public final String value;
    public final PluginCall call;

    public StatusBarStringRunnable(StatusBarPlugin plugin, String value, PluginCall call, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.value = value;
        this.call = call;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                plugin.setStyle(call);
                break;
            default:
                plugin.setBackgroundColor(call);
                break;
        }
    }
}
