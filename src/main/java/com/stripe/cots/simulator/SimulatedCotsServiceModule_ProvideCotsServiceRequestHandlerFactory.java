/*
 * Dagger factory that yields a CotsServiceRequestHandler by forwarding a Context and a UUID to the
 * module's handler branch. Its static dispatch, steered by a polynomial over int arguments, either
 * constructs a factory from two Providers or runs buildHandler. buildHandler repackages the
 * Context and UUID with the module singleton and calls the module's dispatch. get() goes through
 * provideHandler(), which resolves both providers on every call. The static counters creationState
 * and callState are rewritten on each path, and their parity decides whether some paths throw.
 */
package com.stripe.cots.simulator;

import android.content.Context;

import com.support.clock.TimestampSource;
import com.s.bk.OnlineProcessing;
import com.stripe.cots.aidlservice.CotsServiceRequestHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.InstallationUuid")
@ScopeMetadata
public final class SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory implements Factory {
  /**
   * Shared by all instances and both static paths; each method writes one of these counters from
   * the other.
   */
  private static int creationState;
  private static int callState = 1;

  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  /**
   * Resolves both providers and passes the plain values, not the Providers, so only the
   * buildHandler branch of dispatch can accept this array; the factory branch would throw
   * ClassCastException.
   */
  public CotsServiceRequestHandler provideHandler() {
    int state = creationState;
    callState = androidx.room.util.a_2.c(state & 0x74, state | 0x74, 1, 128);
    Object[] args = {(Context) contextProvider.get(), (String) stringProvider.get()};
    // keyA, indexa and keyB are drawn in that order, and the fourth timestamp is drawn while the
    // arguments are evaluated.
    int keyA = TimestampSource.currentTimestamp();
    int indexa = TimestampSource.currentTimestamp();
    int keyB = TimestampSource.currentTimestamp();
    CotsServiceRequestHandler handler = (CotsServiceRequestHandler) dispatch(indexa, -1480759215,
        TimestampSource.currentTimestamp(), 1480759216, args, keyA, keyB);
    // -2 - ~y equals y - 1, so next is callState + 29; for example, 3 gives 32, which is even and
    // returns. An odd next throws NullPointerException.
    int next = -2 - ~(callState + 30);
    creationState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return handler;
  }

  /**
   * Expects args as {Context, String} and forwards them in the {module, context, uuid} layout that
   * the module's handler branch casts.
   */
  private static Object buildHandler(Object[] args) {
    Object[] forwarded = new Object[3];
    Context context = (Context) args[0];
    String uuid = (String) args[1];
    // For example, a creationState of 0 gives callState = 97.
    callState = (creationState + 97) % 128;
    forwarded[0] = SimulatedCotsServiceModule.INSTANCE;
    forwarded[1] = context;
    forwarded[2] = uuid;
    int providerId = OnlineProcessing.nextValue();
    CotsServiceRequestHandler instance = (CotsServiceRequestHandler) SimulatedCotsServiceModule.dispatch(forwarded,
        OnlineProcessing.nextValue(), 674650397, OnlineProcessing.nextValue(), OnlineProcessing.nextValue(),
        -674650397, providerId);
    // Dagger's check throws a NullPointerException if the module's dispatch returned null.
    CotsServiceRequestHandler result = Preconditions.checkNotNullFromProvides(instance);
    int processingState = callState;
    // (s & 0x48) + (s | 0x48) equals s + 0x48, so state is callState + 71; for example, 97 gives
    // 168, so creationState becomes 40. An even value returns, and an odd value divides by zero
    // and throws ArithmeticException.
    int state = (processingState & 0x48) + (processingState | 0x48) - 1;
    creationState = state % 128;
    if (state % 2 != 0) {
      int index = 78 / 0;
    }
    return result;
  }

  public SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  // The selector computed from the int arguments decides between creating a factory
  // and building a request handler.
  public static Object dispatch(
      int indexa, int operand, int indexb, int sign, Object[] args, int keyA, int keyB) {
    // This uses the same selection scheme as the module's dispatch with a different parameter
    // order. A result other than 1 builds a factory from two Providers in args, and exactly 1 runs
    // buildHandler.
    int a = operand | sign | keyA;
    int term = ~(~keyA | sign) | operand;
    int b = ~(~operand | sign);
    int delta = -2047965933 * indexb + (1132004924 * keyB + (operand + sign + indexa));
    int product = delta * delta;
    int compound = product * -2108293120 + (indexb * -1468578859
        + (keyB * 1544553956 + (indexa * -767559561 + (b * 544 + (term * 544 + (a * -544
            + (sign * -767559017 + (operand * -767560105 - 1188649921))))))));
    if (compound * compound * -2075787264
        + (-1143341056 * product + (830210048 * indexb + (1823473664 * keyB
            + (-2079064064 * indexa + (565098208 * b + (term * 565098208
                + (-565098208 * a + (-1513965855 * sign + (1650805025 * operand - 289800192)))))))))
        != 1) {
      Provider context = (Provider) args[0];
      Provider uuid = (Provider) args[1];
      SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory instance =
          new SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory(context, uuid);
      int moduleStateValue = callState;
      creationState = androidx.room.util.a_2.D(moduleStateValue ^ 0x69,
          ~((moduleStateValue & 0x69) << 1), 1, 128);
      return instance;
    }
    return buildHandler(args);
  }

  public static SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory create(
      Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    // The array holds the Providers themselves, which matches the casts in the factory branch of
    // dispatch.
    Object[] args = new Object[]{contextProvider, stringProvider};
    int keyA = TimestampSource.currentTimestamp();
    int indexa = TimestampSource.currentTimestamp();
    int keyB = TimestampSource.currentTimestamp();
    // The cast depends on the pair -2050790932 and 2050790932 selecting the factory branch; a
    // handler result would throw ClassCastException.
    return (SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory) dispatch(
        indexa, -2050790932, TimestampSource.currentTimestamp(),
        2050790932, args, keyA, keyB);
  }

  @Override
  public Object get() {
    // doubled is 2*(s | 0x57) and negated is -(s ^ 0x57), and their sum is s + 0x57. For example,
    // callState 1 sets creationState to 88.
    int state = callState;
    int low = state & 0x57;
    int doubled = (state ^ 0x57 | low) << 1;
    int negated = -((state | 0x57) & ~low);
    creationState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    CotsServiceRequestHandler handler = provideHandler();
    int next = callState;
    // (next ^ 0x56) + ((next & 0x56) << 1) equals next + 0x56, so this stores callState + 85; for
    // example, 1 gives 86.
    creationState = ((next ^ 0x56) + ((next & 0x56) << 1) - 1) % 128;
    return handler;
  }
}
