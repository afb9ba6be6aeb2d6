/*
 * Dagger factory for the tone emitter. get() pulls a ToneFactory and a LoggerFactory from their
 * providers and passes them to AudioModule.provideToneEmitter, checking that the result is not
 * null.
 */
package com.s.el;

import com.s.eo.ToneFactory;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Factory that creates an instance of {@link EmvAudioToneEmitter}. */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ToneEmitterFactory implements Factory<EmvAudioToneEmitter> {
    private final AudioModule module;

    private final Provider<ToneFactory> toneFactoryProvider;

    private final Provider<LoggerFactory> loggerFactoryProvider;

    public ToneEmitterFactory(AudioModule module, Provider<ToneFactory> toneFactoryProvider,
            Provider<LoggerFactory> loggerFactoryProvider) {
        this.module = module;
        this.toneFactoryProvider = toneFactoryProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    /**
     * Resolves both providers on every call and builds a new emitter; this class keeps no instance
     * itself.
     */
    @Override
    public EmvAudioToneEmitter get() {
        return provideToneEmitter(module, toneFactoryProvider.get(), loggerFactoryProvider.get());
    }

    public static ToneEmitterFactory create(AudioModule module,
            Provider<ToneFactory> toneFactoryProvider,
            Provider<LoggerFactory> loggerFactoryProvider) {
        return new ToneEmitterFactory(module, toneFactoryProvider, loggerFactoryProvider);
    }

    public static EmvAudioToneEmitter provideToneEmitter(AudioModule instance,
            ToneFactory toneFactory, LoggerFactory loggerFactory) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so get() never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideToneEmitter(toneFactory, loggerFactory));
    }
}
