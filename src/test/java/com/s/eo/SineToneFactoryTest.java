package com.s.eo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;

import com.s.el.AudioModule;

import java.util.ArrayList;
import java.util.List;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class SineToneFactoryTest {
    private final List<byte[]> written = new ArrayList<>();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, format.getEncoding());
        assertEquals(AudioFormat.CHANNEL_OUT_MONO, format.getChannelMask());
        written.add(data.clone());
    };
    private final ToneFactory factory = new AudioModule().provideToneFactory(
            (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));

    @After
    public void removeListener() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    private static long ms(int millis) {
        return DurationKt.toDuration(millis, DurationUnit.MILLISECONDS);
    }

    private static short sample(byte[] pcm, int i) {
        return (short) ((pcm[2 * i + 1] << 8) | (pcm[2 * i] & 0xFF));
    }

    @Test
    public void toneIsWrittenIntoTheTrackAsSixteenBitSineSamples() {
        ShadowAudioTrack.addAudioDataListener(listener);
        // The alert's shape: a beep, a silent gap, a beep, joined into one track.
        Tone beep = factory.createTone(ms(10), 750.0, 1.0f);
        Tone gap = factory.createTone(ms(10), 0.0, 0.0f);
        beep.append(gap).append(beep).createAudioTrack();

        assertEquals(1, written.size());
        byte[] pcm = written.get(0);
        int samples = 441; // 10 ms at the default 44.1 kHz
        assertEquals(3 * samples * 2, pcm.length);
        for (int i : new int[]{1, 7, 20, 300}) {
            short expected = (short) (Math.sin(750.0 / 44100 * (i * 2 * Math.PI)) * 32767);
            assertEquals(expected, sample(pcm, i));
            assertEquals(0, sample(pcm, samples + i));
            assertEquals(expected, sample(pcm, 2 * samples + i));
        }
    }

    @Test
    public void volumeOutsideZeroToOneIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> factory.createTone(ms(5), 750.0, 1.5f));
        assertThrows(IllegalArgumentException.class, () -> factory.createTone(ms(5), 750.0, -0.1f));
    }
}
