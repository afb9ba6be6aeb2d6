/*
 * Builds the FeatureFlagsRepository from shared preferences, a FactoryImageHelper and a list of
 * debug-only feature flags. The module instance is kept, and on each get() the three providers are
 * resolved and handed to its instance method. The list dependency has the same type that the
 * debug-flags factory returns.
 */
package com.stripe.jvmcore.featureflag.dagger;

import com.stripe.jvmcore.factoryimage.FactoryImageHelper;
import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags;
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository;
import com.stripe.jvmcore.storage.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureFlagModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  /**
   * This module instance is stored, unlike the forms and reader modules, which are reached through
   * a static INSTANCE. It is dereferenced on each get(), so a null module fails only at that
   * point.
   */
  private final FeatureFlagModule module;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<FactoryImageHelper> factoryImageHelperProvider;

  private final Provider<List<DebugOnlyFeatureFlags>> debugOnlyFeatureFlagsProvider;

  public FeatureFlagModule_ProvideFeatureFlagsRepositoryFactory(FeatureFlagModule module,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<FactoryImageHelper> factoryImageHelperProvider,
      Provider<List<DebugOnlyFeatureFlags>> debugOnlyFeatureFlagsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.factoryImageHelperProvider = factoryImageHelperProvider;
    this.debugOnlyFeatureFlagsProvider = debugOnlyFeatureFlagsProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // The providers are resolved in argument order: prefs, then the helper, then the flag list. A
    // repository is built on each call, and nothing is reused from earlier calls.
    return provideFeatureFlagsRepository(module, sharedPrefsProvider.get(), factoryImageHelperProvider.get(), debugOnlyFeatureFlagsProvider.get());
  }

  public static FeatureFlagModule_ProvideFeatureFlagsRepositoryFactory create(
      FeatureFlagModule module, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<FactoryImageHelper> factoryImageHelperProvider,
      Provider<List<DebugOnlyFeatureFlags>> debugOnlyFeatureFlagsProvider) {
    return new FeatureFlagModule_ProvideFeatureFlagsRepositoryFactory(module, sharedPrefsProvider, factoryImageHelperProvider, debugOnlyFeatureFlagsProvider);
  }

  public static FeatureFlagsRepository provideFeatureFlagsRepository(FeatureFlagModule instance,
      SharedPrefs sharedPrefs, FactoryImageHelper factoryImageHelper,
      List<DebugOnlyFeatureFlags> debugOnlyFeatureFlags) {
    // checkNotNullFromProvides guarantees a non-null repository or a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagsRepository(sharedPrefs, factoryImageHelper, debugOnlyFeatureFlags));
  }
}
