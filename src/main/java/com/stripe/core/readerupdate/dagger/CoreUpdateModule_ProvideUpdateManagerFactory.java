/*
 * Provides an UpdateManager from CoreUpdateModule.INSTANCE with no inputs, through a factory
 * object that create() shares.
 */
package com.stripe.core.readerupdate.dagger;

import com.stripe.core.readerupdate.UpdateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded as Singleton, yet get() calls the module anew each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUpdateModule_ProvideUpdateManagerFactory implements Factory<UpdateManager> {
  @Override
  public UpdateManager get() {
    return provideUpdateManager();
  }

  public static CoreUpdateModule_ProvideUpdateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdateManager provideUpdateManager() {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreUpdateModule.INSTANCE.provideUpdateManager());
  }

  // The holder gives lazy, thread-safe creation of the single factory object.
  public abstract static class InstanceHolder {
    private static final CoreUpdateModule_ProvideUpdateManagerFactory INSTANCE = new CoreUpdateModule_ProvideUpdateManagerFactory();
  }
}
