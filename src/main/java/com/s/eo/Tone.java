package com.s.eo;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.s.du.Durations;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * A tone: PCM samples in a format, lasting a duration (a kotlin.time.Duration, as Java holds it).
 */
public final class Tone {
    private final AudioFormat format;
    private final long duration;
    private final byte[] pcm;

    /** The form Kotlin gives a constructor that takes a Duration; the marker is not used. */
    public Tone(AudioFormat format, long duration, byte[] pcm, DefaultConstructorMarker marker) {
        this.format = format;
        this.duration = duration;
        this.pcm = pcm;
    }

    /** This tone followed by the next one, in this tone's format. */
    public Tone append(Tone next) {
        byte[] joined = Arrays.copyOf(pcm, pcm.length + next.pcm.length);
        System.arraycopy(next.pcm, 0, joined, pcm.length, next.pcm.length);
        long millis = Durations.inWholeMilliseconds(duration) + Durations.inWholeMilliseconds(next.duration);
        return new Tone(format, DurationKt.toDuration(millis, DurationUnit.MILLISECONDS), joined, null);
    }

    /** A static track that holds the whole tone, ready to play. */
    public AudioTrack createAudioTrack() {
        AudioTrack track = new AudioTrack.Builder()
                .setAudioFormat(format)
                .setBufferSizeInBytes(pcm.length)
                .setTransferMode(AudioTrack.MODE_STATIC)
                .build();
        track.write(pcm, 0, pcm.length);
        return track;
    }
}
