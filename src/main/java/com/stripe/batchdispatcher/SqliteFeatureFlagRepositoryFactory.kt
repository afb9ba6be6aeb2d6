package com.stripe.batchdispatcher

/** Makes the repository of the batch dispatcher's SQLite feature flags. */
interface SqliteFeatureFlagRepositoryFactory
