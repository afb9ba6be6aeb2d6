/*
 * Builds the list of debug-only feature flags from a boolean that tells whether this is a debug
 * build. This module is passed in as an instance, so the factory keeps a reference to it and calls
 * an instance method on it in every get().
 */
package com.stripe.jvmcore.featureflag.dagger;

import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.Debug")
@DaggerGenerated
public final class FeatureFlagModule_ProvideDebugOnlyFeatureFlagsFactory implements Factory<List<DebugOnlyFeatureFlags>> {
  private final FeatureFlagModule module;

  /**
   * The Provider<Boolean> is unboxed when passed to the boolean parameter, so a null value from it
   * throws a NullPointerException before the module is reached.
   */
  private final Provider<Boolean> isDebugBuildProvider;

  public FeatureFlagModule_ProvideDebugOnlyFeatureFlagsFactory(FeatureFlagModule module,
      Provider<Boolean> isDebugBuildProvider) {
    this.module = module;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public List<DebugOnlyFeatureFlags> get() {
    return provideDebugOnlyFeatureFlags(module, isDebugBuildProvider.get());
  }

  public static FeatureFlagModule_ProvideDebugOnlyFeatureFlagsFactory create(FeatureFlagModule module,
      Provider<Boolean> isDebugBuildProvider) {
    return new FeatureFlagModule_ProvideDebugOnlyFeatureFlagsFactory(module, isDebugBuildProvider);
  }

  public static List<DebugOnlyFeatureFlags> provideDebugOnlyFeatureFlags(FeatureFlagModule instance,
      boolean isDebugBuild) {
    // A null list from the module is rejected with a NullPointerException; an empty list passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugOnlyFeatureFlags(isDebugBuild));
  }
}
