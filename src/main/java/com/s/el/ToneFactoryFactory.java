/*
 * Dagger factory that builds a ToneFactory from the module and an AudioManager provider. It also
 * holds a static periodicValue cache driven by a call counter.
 */
package com.s.el;

import android.media.AudioManager;

import androidx.room.util.a_2;

import com.s.eo.ToneFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Factory that creates an instance of {@link ToneFactory}. */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ToneFactoryFactory implements Factory<ToneFactory> {
    public static int calls;

    public static int cachedValue;

    private final AudioModule module;

    private final Provider<AudioManager> audioManagerProvider;

    public ToneFactoryFactory(AudioModule module, Provider<AudioManager> audioManagerProvider) {
        this.module = module;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public ToneFactory get() {
        // Each get() makes a fresh AudioManager lookup and module call.
        return provideToneFactory(module, audioManagerProvider.get());
    }

    public static ToneFactoryFactory create(AudioModule module,
            Provider<AudioManager> audioManagerProvider) {
        return new ToneFactoryFactory(module, audioManagerProvider);
    }

    /** Returns a cached value that is recomputed once every 5068430 calls. */
    public static int periodicValue() {
        // The remainder is taken before incrementing, so the first call (calls 0) recomputes.
        // Calls 2 through 5068430 return the cache, and the next call recomputes again.
        int remainder = calls % 5068430;

        calls ++;

        if (remainder != 0) {
            return cachedValue;
        }

        // The assignment stores the new value and returns it in one step.
        return cachedValue = a_2.b(1359884375);
    }

    public static ToneFactory provideToneFactory(AudioModule instance, AudioManager audioManager) {
        // Throws NullPointerException if provideToneFactory returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideToneFactory(audioManager));
    }
}
