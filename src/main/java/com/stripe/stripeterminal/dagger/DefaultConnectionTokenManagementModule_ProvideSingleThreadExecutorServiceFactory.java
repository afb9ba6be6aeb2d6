/*
 * Supplies the ExecutorService bound for connection-token management by calling a module object,
 * and needs no inputs. create() returns one shared factory kept in a holder class, and get() goes
 * through the static method, so both paths make the same module call and the same null check.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.ConnectionTokenManagement")
@DaggerGenerated
public final class DefaultConnectionTokenManagementModule_ProvideSingleThreadExecutorServiceFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    return provideSingleThreadExecutorService();
  }

  public static DefaultConnectionTokenManagementModule_ProvideSingleThreadExecutorServiceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module returns null, so a null never reaches the code that
   * receives the executor.
   */
  public static ExecutorService provideSingleThreadExecutorService() {
    return Preconditions.checkNotNullFromProvides(DefaultConnectionTokenManagementModule.INSTANCE.provideSingleThreadExecutorService());
  }

  /**
   * The JVM builds INSTANCE once, the first time create() touches this holder, even if several
   * threads call create() at the same moment.
   */
  public abstract static class InstanceHolder {
    private static final DefaultConnectionTokenManagementModule_ProvideSingleThreadExecutorServiceFactory INSTANCE = new DefaultConnectionTokenManagementModule_ProvideSingleThreadExecutorServiceFactory();
  }
}
