/*
 * Creates a Tone of the given duration, frequency and volume.
 */
package com.s.eo;

import org.jetbrains.annotations.NotNull;

public interface ToneFactory {

    @NotNull
    Tone createTone(long duration, double frequency, float volume);
}
