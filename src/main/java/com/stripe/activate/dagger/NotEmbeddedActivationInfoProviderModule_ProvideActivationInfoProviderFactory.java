/*
 * Dagger factory that supplies the ReaderActivationInfoProvider by delegating to the
 * NotEmbeddedActivationInfoProviderModule singleton object. It has no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.stripe.activate.dagger;

import com.stripe.activate.ReaderActivationInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory implements Factory<ReaderActivationInfoProvider> {

    /**
     * The holder class is initialized only when create() first reads INSTANCE, which gives lazy,
     * thread-safe creation through JVM class initialization.
     */
    public abstract static class InstanceHolder {
        private static final NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory INSTANCE = new NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory();
    }

    public static NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReaderActivationInfoProvider provideActivationInfoProvider() {
        // Throws if the module returns null, so a non-null provider is guaranteed.
        return Preconditions.checkNotNullFromProvides(NotEmbeddedActivationInfoProviderModule.INSTANCE.provideActivationInfoProvider());
    }

    @Override // javax.inject.Provider
    public ReaderActivationInfoProvider get() {
        // This factory caches nothing. Each call asks the module again.
        return provideActivationInfoProvider();
    }
}
