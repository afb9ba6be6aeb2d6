package app.statusbar;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.PluginCall;

/**
 * Runs a plugin call that takes a string value. Kind 0 selects one static method, and any other
 * value selects the other.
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
                StatusBarPlugin.f(plugin, value, call);
                break;
            default:
                StatusBarPlugin.c(plugin, value, call);
                break;
        }
    }
}
