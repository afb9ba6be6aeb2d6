package com.s.resolver;

import com.lorlatec.listener.PromptListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The event a prompt waits for (the cardholder answered on the reader, the card was presented
 * again): {@link #fire()} tells each listener registered until then, once.
 */
public final class PromptEvents {
    private final List<PromptListener> listeners = new ArrayList<>();

    public final void register(@NotNull PromptListener listener) {
        listeners.add(listener);
    }

    public final void fire() {
        List<PromptListener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (PromptListener listener : waiting) {
            listener.onEvent();
        }
    }
}
