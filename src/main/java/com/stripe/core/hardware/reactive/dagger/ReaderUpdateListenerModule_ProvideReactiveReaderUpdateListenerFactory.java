/*
 * Supplies a ReactiveReaderUpdateListener from ReaderUpdateListenerModule.INSTANCE with no
 * dependencies. get() and the static provide method take the same path, and create() always
 * returns one shared factory.
 */
package com.stripe.core.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only metadata here: this factory calls the module on every get(), so sharing
 * one listener depends on the caller keeping the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory implements Factory<ReactiveReaderUpdateListener> {
  @Override
  public ReactiveReaderUpdateListener get() {
    return provideReactiveReaderUpdateListener();
  }

  public static ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReactiveReaderUpdateListener provideReactiveReaderUpdateListener() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ReaderUpdateListenerModule.INSTANCE.provideReactiveReaderUpdateListener());
  }

  // The holder builds the shared factory lazily, on the first create() call, with thread safety
  // from class initialization.
  public abstract static class InstanceHolder {
    private static final ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory INSTANCE = new ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory();
  }
}
