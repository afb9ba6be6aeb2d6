/*
 * Marker interface whose only member is a constant holding the single instance of its nested
 * Companion class, whose constructor is private.
 */
package com.s.contract;

import org.jetbrains.annotations.NotNull;

public interface Contract {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
