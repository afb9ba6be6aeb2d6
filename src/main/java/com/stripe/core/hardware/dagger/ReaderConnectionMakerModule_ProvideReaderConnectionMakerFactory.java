/*
 * Produces a ReaderConnectionMaker from ReaderConnectionMakerModule.INSTANCE without any inputs,
 * and shares one stateless factory object through create().
 */
package com.stripe.core.hardware.dagger;

import com.stripe.core.hardware.ReaderConnectionMaker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks the binding as unscoped, so every get() yields whatever the module
 * returns on that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderConnectionMakerModule_ProvideReaderConnectionMakerFactory implements Factory<ReaderConnectionMaker> {
  @Override
  public ReaderConnectionMaker get() {
    return provideReaderConnectionMaker();
  }

  public static ReaderConnectionMakerModule_ProvideReaderConnectionMakerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderConnectionMaker provideReaderConnectionMaker() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ReaderConnectionMakerModule.INSTANCE.provideReaderConnectionMaker());
  }

  // The instance is built when this holder class is first initialized, which happens on the first
  // create() call.
  public abstract static class InstanceHolder {
    private static final ReaderConnectionMakerModule_ProvideReaderConnectionMakerFactory INSTANCE = new ReaderConnectionMakerModule_ProvideReaderConnectionMakerFactory();
  }
}
