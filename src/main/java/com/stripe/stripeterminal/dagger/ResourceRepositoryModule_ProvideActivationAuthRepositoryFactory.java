/*
 * Produces the ActivationAuthRepository by handing a connection-token repository, a local
 * session-token repository and a logger factory to the module object. create() captures providers
 * for those three. get() resolves them and passes the values to the static method, which
 * null-checks what the module returns. The LocalSessionTokenRepository taken here is the same type
 * that the sibling local-session-token factory in this package produces.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository;
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations are metadata only. The class itself keeps no instance, so
 * one repository per component has to come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory implements Factory<ActivationAuthRepository> {
  private final Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider;

  private final Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The providers are queried left to right on every call. If any of them throws, the module is
   * never invoked and no repository is built.
   */
  @Override
  public ActivationAuthRepository get() {
    return provideActivationAuthRepository(connectionTokenRepositoryProvider.get(), localSessionTokenRepositoryProvider.get(), loggerFactoryProvider.get());
  }

  public ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory(
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.connectionTokenRepositoryProvider = connectionTokenRepositoryProvider;
    this.localSessionTokenRepositoryProvider = localSessionTokenRepositoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  public static ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory create(
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory(connectionTokenRepositoryProvider, localSessionTokenRepositoryProvider, loggerFactoryProvider);
  }

  /**
   * Entry point for callers that already hold the three dependencies. A null from the module
   * raises NullPointerException and is not returned.
   */
  public static ActivationAuthRepository provideActivationAuthRepository(
      ConnectionTokenRepository connectionTokenRepository,
      LocalSessionTokenRepository localSessionTokenRepository, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(ResourceRepositoryModule.INSTANCE.provideActivationAuthRepository(connectionTokenRepository, localSessionTokenRepository, loggerFactory));
  }
}
