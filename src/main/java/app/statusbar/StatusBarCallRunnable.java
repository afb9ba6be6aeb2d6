package app.statusbar;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.PluginCall;

/**
 * Runs a plugin call later. Kind 0 hides the status bar and any other value shows it, through the
 * served plugin's methods (which run on the bridge's main thread and resolve the call).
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
                plugin.hide(call);
                break;
            default:
                plugin.show(call);
                break;
        }
    }
}
