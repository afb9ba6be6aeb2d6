/*
 * Dagger singleton component that combines four modules, one of them the simulated service module,
 * and exposes a message handler object.
 */
package com.stripe.cots.simulator;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Component(
    modules = {
      Object.class,
      Object.class,
      Object.class,
      SimulatedCotsServiceModule.class
    })
@Singleton
public interface SimulatedCotsComponent {
  @NotNull
  Object messageHandler();
}
