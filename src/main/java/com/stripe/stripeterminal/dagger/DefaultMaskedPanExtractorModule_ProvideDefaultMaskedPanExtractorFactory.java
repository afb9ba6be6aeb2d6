/*
 * Supplies the MaskedPanExtractor from the module object with no dependencies. create() returns
 * one factory held in a holder class, and get() goes through the static method so that its null
 * check always applies.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.hardware.emv.MaskedPanExtractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DefaultMaskedPanExtractorModule_ProvideDefaultMaskedPanExtractorFactory implements Factory<MaskedPanExtractor> {
  @Override
  public MaskedPanExtractor get() {
    return provideDefaultMaskedPanExtractor();
  }

  /**
   * With no inputs to capture, all callers share the holder's single factory.
   */
  public static DefaultMaskedPanExtractorModule_ProvideDefaultMaskedPanExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static MaskedPanExtractor provideDefaultMaskedPanExtractor() {
    return Preconditions.checkNotNullFromProvides(DefaultMaskedPanExtractorModule.INSTANCE.provideDefaultMaskedPanExtractor());
  }

  /**
   * The JVM creates INSTANCE once, on the first access from create().
   */
  public abstract static class InstanceHolder {
    private static final DefaultMaskedPanExtractorModule_ProvideDefaultMaskedPanExtractorFactory INSTANCE = new DefaultMaskedPanExtractorModule_ProvideDefaultMaskedPanExtractorFactory();
  }
}
