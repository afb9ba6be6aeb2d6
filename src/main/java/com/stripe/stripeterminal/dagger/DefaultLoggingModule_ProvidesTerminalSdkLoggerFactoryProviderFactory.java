/*
 * Supplies the SdkLoggerFactoryProvider by calling the module object, and takes no inputs.
 * create() returns one shared factory from a holder class, and get() goes through the static
 * method, so both paths apply the same null check to what the module returns.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.dagger.SdkLoggerFactoryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DefaultLoggingModule_ProvidesTerminalSdkLoggerFactoryProviderFactory implements Factory<SdkLoggerFactoryProvider> {
  @Override
  public SdkLoggerFactoryProvider get() {
    return providesTerminalSdkLoggerFactoryProvider();
  }

  /**
   * With no inputs to capture, every caller can share one factory instance instead of building a
   * new one.
   */
  public static DefaultLoggingModule_ProvidesTerminalSdkLoggerFactoryProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module fails here with NullPointerException instead of failing later where the
   * value is used.
   */
  public static SdkLoggerFactoryProvider providesTerminalSdkLoggerFactoryProvider() {
    return Preconditions.checkNotNullFromProvides(DefaultLoggingModule.INSTANCE.providesTerminalSdkLoggerFactoryProvider());
  }

  public abstract static class InstanceHolder {
    private static final DefaultLoggingModule_ProvidesTerminalSdkLoggerFactoryProviderFactory INSTANCE = new DefaultLoggingModule_ProvidesTerminalSdkLoggerFactoryProviderFactory();
  }
}
