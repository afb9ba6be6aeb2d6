package com.stripe.batchdispatcher.dagger

import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory
import dagger.Module
import dagger.Provides

class SqliteFeatureFlagRepositoryModule {
    /** No SQLite feature flags: the factory makes nothing. */
    @Module
    object NoOp {
        @Provides
        fun provideSqliteFeatureFlagRepositoryFactory(): SqliteFeatureFlagRepositoryFactory =
            object : SqliteFeatureFlagRepositoryFactory {}
    }

    @Module
    class Default
}
