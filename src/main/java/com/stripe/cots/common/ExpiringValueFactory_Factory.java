/*
 * Dagger factory that builds an ExpiringValueFactory from two providers, an app-level
 * CoroutineScope and a Clock. get() asks both providers for a fresh value on every call and hands
 * them to newInstance, so scoping and reuse are left to whatever the providers themselves do.
 * create() and newInstance() are static entry points for generated component code.
 */
package com.stripe.cots.common;

import com.stripe.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.stripe.jvmcore.dagger.AppScope")
@DaggerGenerated
public final class ExpiringValueFactory_Factory implements Factory<ExpiringValueFactory> {
  /**
   * Read only inside get(), once per built instance; the scope is passed as the first constructor
   * argument.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<Clock> clockProvider;

  public ExpiringValueFactory_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    this.appScopeProvider = appScopeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ExpiringValueFactory get() {
    // Both providers are called in this order on each get(), so a non-scoped provider yields a new
    // scope and clock every time.
    return newInstance(appScopeProvider.get(), clockProvider.get());
  }

  public static ExpiringValueFactory_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    return new ExpiringValueFactory_Factory(appScopeProvider, clockProvider);
  }

  public static ExpiringValueFactory newInstance(CoroutineScope appScope, Clock clock) {
    return new ExpiringValueFactory(appScope, clock);
  }
}
