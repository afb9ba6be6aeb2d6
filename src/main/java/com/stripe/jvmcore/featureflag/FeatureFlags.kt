package com.stripe.jvmcore.featureflag

import com.stripe.jvmcore.factoryimage.FactoryImageHelper
import com.stripe.jvmcore.storage.SharedPrefs

/** A feature flag that only debug builds may turn on. */
interface DebugOnlyFeatureFlags

/** The feature flags in force: the stored ones, and the debug-only ones on a debug build. */
class FeatureFlagsRepository(
    val sharedPrefs: SharedPrefs,
    val factoryImageHelper: FactoryImageHelper,
    val debugOnlyFeatureFlags: List<DebugOnlyFeatureFlags>,
)
