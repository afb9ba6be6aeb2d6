/*
 * Dagger factory that supplies the SqliteFeatureFlagRepositoryFactory from the NoOp variant of
 * SqliteFeatureFlagRepositoryModule. The binding takes no inputs, and its scope metadata names no
 * scope. One shared factory instance is enough, and each get() asks the module again.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactoryFactory implements Factory<SqliteFeatureFlagRepositoryFactory> {

    /**
     * INSTANCE is built when create() first touches this holder. JVM class initialization makes
     * that creation happen once and thread-safely.
     */
    public abstract static class InstanceHolder {
        private static final SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactoryFactory INSTANCE = new SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactoryFactory();
    }

    public static SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SqliteFeatureFlagRepositoryFactory provideSqliteFeatureFlagRepositoryFactory() {
        // A null from the NoOp module throws here instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(SqliteFeatureFlagRepositoryModule.NoOp.INSTANCE.provideSqliteFeatureFlagRepositoryFactory());
    }

    @Override // javax.inject.Provider
    public SqliteFeatureFlagRepositoryFactory get() {
        return provideSqliteFeatureFlagRepositoryFactory();
    }
}
