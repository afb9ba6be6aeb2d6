package com.sdk.secure;

import org.jetbrains.annotations.NotNull;

/** Card data that must not be logged in clear and can be wiped. */
public interface SensitiveData {
    void clear();

    @NotNull
    byte[] toByteArray();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The class name and the data's length, never its bytes. */
        @NotNull
        public static String describe(@NotNull SensitiveData data) {
            return data.getClass().getSimpleName() + "(length=" + data.toByteArray().length + ")";
        }
    }
}
