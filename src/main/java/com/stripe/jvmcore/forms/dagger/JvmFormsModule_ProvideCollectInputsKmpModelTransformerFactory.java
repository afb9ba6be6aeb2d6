/*
 * Supplies a CollectInputsKmpModelTransformer, which needs no dependencies. There is one shared,
 * stateless factory object, and its get() asks JvmFormsModule.INSTANCE for a transformer and
 * rejects null.
 */
package com.stripe.jvmcore.forms.dagger;

import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class JvmFormsModule_ProvideCollectInputsKmpModelTransformerFactory implements Factory<CollectInputsKmpModelTransformer> {
  @Override
  public CollectInputsKmpModelTransformer get() {
    // Each call goes back to the module. Any reuse allowed by the Reusable scope metadata has to
    // happen outside this factory.
    return provideCollectInputsKmpModelTransformer();
  }

  public static JvmFormsModule_ProvideCollectInputsKmpModelTransformerFactory create() {
    // Returns the one shared factory instead of building a new one. The factory has no fields, so
    // sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static CollectInputsKmpModelTransformer provideCollectInputsKmpModelTransformer() {
    return Preconditions.checkNotNullFromProvides(JvmFormsModule.INSTANCE.provideCollectInputsKmpModelTransformer());
  }

  /**
   * The holder's static field is set when the holder class is first initialized. The JVM runs that
   * initialization once, so every create() call sees the same object.
   */
  public abstract static class InstanceHolder {
    private static final JvmFormsModule_ProvideCollectInputsKmpModelTransformerFactory INSTANCE = new JvmFormsModule_ProvideCollectInputsKmpModelTransformerFactory();
  }
}
