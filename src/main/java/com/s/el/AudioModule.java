/*
 * Dagger module wiring the audio tone stack: the AudioManager-backed ToneFactory feeds the
 * DeviceAudioToneEmitter, which also gets a logger created for its class, while the Application
 * backs the AudioSession. It also carries a counter-driven cache of elapsed realtime.
 */
package com.s.el;

import android.app.Application;
import android.media.AudioManager;
import android.os.SystemClock;

import com.s.eo.ContextAudioSession;
import com.s.eo.SineToneFactory;
import com.s.eo.AudioSession;
import com.s.eo.DeviceAudioToneEmitter;
import com.s.eo.ToneFactory;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Module providing audio dependencies.
 */
@Module
public final class AudioModule {

    public static int counter;

    public static int cachedElapsed;

    /** Returns the elapsed realtime, refreshed once every 7092487 calls. */
    public static int elapsedTime() {

        int elapsedTime;

        // counter starts at 0, so the first call reads the clock; calls 2 through 7092487 reuse
        // that value, and the next call refreshes it. The int cast keeps only the low 32 bits of
        // the millisecond value.
        if (counter % 7092487 == 0) {
            cachedElapsed = (int) SystemClock.elapsedRealtime();
            elapsedTime = cachedElapsed;
        } else {
            elapsedTime = cachedElapsed;
        }

        counter ++;

        return elapsedTime;
    }

    @Reusable
    @Provides
    @NotNull
    public final ToneFactory provideToneFactory(@NotNull AudioManager audioManager) {
        return new SineToneFactory(audioManager);
    }

    @Reusable
    @Provides
    @NotNull
    public final AudioSession provideStorage(@NotNull Application application) {
        return new ContextAudioSession(application);
    }

    @Singleton
    @Provides
    @NotNull
    public final EmvAudioToneEmitter provideToneEmitter(@NotNull ToneFactory toneFactory, @NotNull LoggerFactory loggerFactory) {
        return new DeviceAudioToneEmitter(toneFactory, loggerFactory.create(Reflection.getOrCreateKotlinClass(DeviceAudioToneEmitter.class)));
    }

}
