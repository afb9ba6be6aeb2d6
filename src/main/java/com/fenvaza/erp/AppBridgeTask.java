/*
 * Wraps a single AppBridge call as a Runnable so it can be handed to another thread or handler.
 * The constructor captures the bridge, argument and selector, and run() later dispatches on them.
 */
package com.fenvaza.erp;

// Runs one of two AppBridge actions on the given argument, chosen by selector.
public final class AppBridgeTask implements Runnable {
    private final int selector;
    private final AppBridge bridge;
    private final String argument;
    public AppBridgeTask(AppBridge bridge, String argument, int selector) {
        this.selector = selector;
        this.bridge = bridge;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                AppBridge.showBiometricPrompt(bridge, argument);
                break;
            }
            // Any selector other than 0, negative values included, takes the callback-script path.
            default: {
                AppBridge.runCallbackScript(bridge, argument);
                break;
            }
        }
    }
}
