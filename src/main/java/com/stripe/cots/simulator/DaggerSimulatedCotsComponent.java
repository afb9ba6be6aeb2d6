package com.stripe.cots.simulator;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The component of SimulatedCotsComponent, kept by hand like the module's factories: the
 * installation uuid is made once per component, a request handler on each messageHandler().
 */
@DaggerGenerated
public final class DaggerSimulatedCotsComponent implements SimulatedCotsComponent {
  private final Provider<String> installationUuidProvider;

  private final Provider<Object> messageHandlerProvider;

  private DaggerSimulatedCotsComponent(SimulatedCotsApplicationModule applicationModule) {
    this.installationUuidProvider =
        DoubleCheck.provider(SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create());
    javax.inject.Provider<Context> contextProvider = applicationModule::provideContext;
    this.messageHandlerProvider = SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory
        .create(contextProvider, installationUuidProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Object messageHandler() {
    return messageHandlerProvider.get();
  }

  public static final class Builder {
    private SimulatedCotsApplicationModule module;

    private Builder() {}

    public Builder module(Object module) {
      this.module = (SimulatedCotsApplicationModule) Preconditions.checkNotNull(module);
      return this;
    }

    public SimulatedCotsComponent build() {
      Preconditions.checkBuilderRequirement(module, SimulatedCotsApplicationModule.class);
      return new DaggerSimulatedCotsComponent(module);
    }
  }
}
