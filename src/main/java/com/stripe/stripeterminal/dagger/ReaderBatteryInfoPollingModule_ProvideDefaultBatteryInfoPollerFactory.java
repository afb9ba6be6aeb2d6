/*
 * Builds a DefaultReaderBatteryInfoPoller by passing a coroutine dispatcher, a clock and a logger
 * factory to the module object. The component builds this factory through create() with three
 * providers. Each get() resolves the three in that order and hands them to the static method,
 * which null-checks the result. This factory holds providers, so create() returns a new factory
 * each time and does not share one through a holder.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.polling.DefaultReaderBatteryInfoPoller;
import com.stripe.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.IO")
@DaggerGenerated
public final class ReaderBatteryInfoPollingModule_ProvideDefaultBatteryInfoPollerFactory implements Factory<DefaultReaderBatteryInfoPoller> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Every call resolves the providers again and calls the module again. This class keeps no
   * poller, so any reuse depends on how the component wraps the factory, whatever scope the
   * annotations record.
   */
  @Override
  public DefaultReaderBatteryInfoPoller get() {
    return provideDefaultBatteryInfoPoller(dispatcherProvider.get(), clockProvider.get(), loggerFactoryProvider.get());
  }

  public ReaderBatteryInfoPollingModule_ProvideDefaultBatteryInfoPollerFactory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  public static ReaderBatteryInfoPollingModule_ProvideDefaultBatteryInfoPollerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ReaderBatteryInfoPollingModule_ProvideDefaultBatteryInfoPollerFactory(dispatcherProvider, clockProvider, loggerFactoryProvider);
  }

  /**
   * Callers that already have the three values can use this and skip the providers. A null result
   * throws NullPointerException.
   */
  public static DefaultReaderBatteryInfoPoller provideDefaultBatteryInfoPoller(
      CoroutineDispatcher dispatcher, Clock clock, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(ReaderBatteryInfoPollingModule.INSTANCE.provideDefaultBatteryInfoPoller(dispatcher, clock, loggerFactory));
  }
}
