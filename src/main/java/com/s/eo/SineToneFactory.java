/*
 * Renders sine tones as raw 16-bit mono PCM at the output sample rate the device reports, falling
 * back to 44100 Hz, and wraps the bytes with a matching AudioFormat in a Tone.
 */
package com.s.eo;

import android.media.AudioFormat;
import android.media.AudioManager;

import com.s.du.Durations;

/**
 * Generates 16-bit mono sine-wave tones at the device's output sample rate.
 */
public final class SineToneFactory implements ToneFactory {
    private final int sampleRate;

    public SineToneFactory(AudioManager audioManager) {
        String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
        // A non-numeric property makes parseInt throw NumberFormatException from the constructor;
        // a missing or zero value selects 44100.
        Integer intOrNull = (property != null) ? Integer.parseInt(property) : null;
        if (intOrNull != null) {
            if (intOrNull.intValue() == 0) {
                intOrNull = null;
            }
        }
        sampleRate = intOrNull != null ? intOrNull.intValue() : 44100;
    }

    @Override
    public Tone createTone(long duration, double frequency, float volume) {
        // NaN fails both comparisons and is rejected too.
        if (0.0f <= volume && volume <= 1.0f) {
            // Samples are whole milliseconds times rate over 1000, truncated, at two bytes each:
            // 500 ms at 48000 Hz gives 24000 samples, 48000 bytes.
            byte[] pcm = new byte[((int) (Durations.inWholeMilliseconds(duration) * sampleRate / 1000.0f)) * 2];
            int byteIndex = 0;
            for (int sampleIndex = 0; sampleIndex < pcm.length / 2; sampleIndex++) {
                // Phase is 2π·frequency·n/rate, scaled by 32767·volume; frequency 0 or volume 0
                // gives all-zero silence.
                short sin = (short) (Math.sin(frequency / sampleRate * (sampleIndex * 6.283185307179586d)) * Short.MAX_VALUE * volume);
                int nextIndex = byteIndex + 1;
                // Low byte first, then high byte.
                pcm[byteIndex] = (byte) (sin & 255);
                byteIndex = nextIndex + 1;
                pcm[nextIndex] = (byte) ((sin & 65280) >>> 8);
            }
            return new Tone(new AudioFormat.Builder().setSampleRate(sampleRate).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build(), duration, pcm, null);
        }
        throw new IllegalArgumentException("Volume must be between 0 and 1");
    }
}
