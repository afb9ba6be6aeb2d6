/*
 * Supplies a CollectInputsSdkParametersValidator with no dependencies. A single shared factory
 * object serves every create() call, and each get() takes a validator from JvmFormsModule.INSTANCE
 * and rejects a null result.
 */
package com.stripe.jvmcore.forms.dagger;

import com.stripe.forms.validation.CollectInputsSdkParametersValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class JvmFormsModule_ProvideCollectInputsSdkParametersValidatorFactory implements Factory<CollectInputsSdkParametersValidator> {
  @Override
  public CollectInputsSdkParametersValidator get() {
    // No validator is stored; each call asks the module again.
    return provideCollectInputsSdkParametersValidator();
  }

  public static JvmFormsModule_ProvideCollectInputsSdkParametersValidatorFactory create() {
    // Every caller gets the one holder-owned factory. This works because the factory has no
    // per-use state.
    return InstanceHolder.INSTANCE;
  }

  public static CollectInputsSdkParametersValidator provideCollectInputsSdkParametersValidator() {
    return Preconditions.checkNotNullFromProvides(JvmFormsModule.INSTANCE.provideCollectInputsSdkParametersValidator());
  }

  /**
   * The holder's static field is set when the holder class is first initialized, and that happens
   * once.
   */
  public abstract static class InstanceHolder {
    private static final JvmFormsModule_ProvideCollectInputsSdkParametersValidatorFactory INSTANCE = new JvmFormsModule_ProvideCollectInputsSdkParametersValidatorFactory();
  }
}
