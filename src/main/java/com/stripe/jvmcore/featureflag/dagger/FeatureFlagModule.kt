package com.stripe.jvmcore.featureflag.dagger

import com.stripe.jvmcore.factoryimage.FactoryImageHelper
import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.storage.SharedPrefs
import dagger.Module
import dagger.Provides

@Module
class FeatureFlagModule {
    /** No debug-only flag is defined, so a debug build gets none either. */
    @Provides
    fun provideDebugOnlyFeatureFlags(isDebugBuild: Boolean): List<DebugOnlyFeatureFlags> = emptyList()

    @Provides
    fun provideFeatureFlagsRepository(
        sharedPrefs: SharedPrefs,
        factoryImageHelper: FactoryImageHelper,
        debugOnlyFeatureFlags: List<DebugOnlyFeatureFlags>,
    ): FeatureFlagsRepository = FeatureFlagsRepository(sharedPrefs, factoryImageHelper, debugOnlyFeatureFlags)
}
