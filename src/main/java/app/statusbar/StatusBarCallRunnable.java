package app.statusbar;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.PluginCall;

/**
 * Runs a plugin call later. Kind 0 selects one static plugin method, and any other value selects
 * the other.
 */
public final class StatusBarCallRunnable implements Runnable {
    public final int kind;
    public final StatusBarPlugin plugin;
    public final PluginCall call;

    public StatusBarCallRunnable(StatusBarPlugin plugin, PluginCall call, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.call = call;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StatusBarPlugin.d(plugin, call);
                break;
            default:
                StatusBarPlugin.e(plugin, call);
                break;
        }
    }
}
