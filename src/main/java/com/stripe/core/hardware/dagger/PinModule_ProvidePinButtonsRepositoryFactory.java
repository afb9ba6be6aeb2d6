/*
 * Hands out a PinButtonsRepository by asking PinModule.INSTANCE for one, with no inputs, through a
 * single shared factory object that create() returns.
 */
package com.stripe.core.hardware.dagger;

import com.stripe.core.hardware.paymentcollection.PinButtonsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded but not applied here, so each get() asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinModule_ProvidePinButtonsRepositoryFactory implements Factory<PinButtonsRepository> {
  @Override
  public PinButtonsRepository get() {
    return providePinButtonsRepository();
  }

  // Returns the same factory on every call because the factory holds no state.
  public static PinModule_ProvidePinButtonsRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinButtonsRepository providePinButtonsRepository() {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinButtonsRepository());
  }

  // The nested holder delays building the instance until create() first touches it, and class
  // initialization makes that first build thread-safe.
  public abstract static class InstanceHolder {
    private static final PinModule_ProvidePinButtonsRepositoryFactory INSTANCE = new PinModule_ProvidePinButtonsRepositoryFactory();
  }
}
