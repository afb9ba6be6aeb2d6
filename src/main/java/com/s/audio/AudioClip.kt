/*
 * Holds one piece of audio as its format, duration and raw bytes, and can join clips and turn a
 * clip into a playable track. merge builds a new clip and leaves both inputs unchanged, while
 * createTrack copies the bytes into a fresh AudioTrack that the caller then owns.
 */
package com.s.audio

import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.time.Duration

class AudioClip(
    private val format: AudioFormat,
    private val duration: Duration,
    private val data: ByteArray
) {

    /**
     * Formats must be equal, or IllegalArgumentException is thrown. The durations are added and
     * this clip's bytes come first, so merging 2 s with 3 s gives a 5 s clip.
     */
    fun merge(clip: AudioClip): AudioClip =
        if (format == clip.format) {
            AudioClip(
                format = format,
                duration = duration + clip.duration,
                data = data + clip.data
            )
        } else {
            throw IllegalArgumentException("AudioFormat must match: $format != ${clip.format}")
        }

    fun createTrack(): AudioTrack {
        // In static mode the whole sound must be written before play. The buffer is sized to
        // exactly data.size, so the single write on the next steps fills it.
        val audioTrack = AudioTrack.Builder()
            .setAudioFormat(format)
            .setBufferSizeInBytes(data.size)
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
            .build()

        audioTrack.write(data, 0, data.size)
        return audioTrack
    }
}
