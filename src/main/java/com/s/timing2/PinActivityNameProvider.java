/*
 * Puts a single non-null name string behind one getter so implementations can vary.
 */
package com.s.timing2;

import org.jetbrains.annotations.NotNull;

public interface PinActivityNameProvider {
    @NotNull
    String getPinActivityName();
}
