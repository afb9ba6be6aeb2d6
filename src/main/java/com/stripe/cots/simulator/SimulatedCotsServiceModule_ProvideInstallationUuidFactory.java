/*
 * Dagger factory for the installation UUID whose single shared instance lives in InstanceHolder. A
 * static dispatch, steered by a polynomial over seven ints, either returns that instance through
 * createInstance or computes a UUID through computeUuid. computeUuid calls the module's UUID
 * branch directly and applies Dagger's null check. get() runs uuid(), which calls dispatch with an
 * empty argument array. The static counters callCount and stateFlag pass values between calls, and
 * their parity decides whether a path returns or throws.
 */
package com.stripe.cots.simulator;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.s.bk.OnlineProcessing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.InstallationUuid")
@ScopeMetadata(
    "javax.inject.Singleton"
)
public final class SimulatedCotsServiceModule_ProvideInstallationUuidFactory implements Factory {
  /**
   * Caches the process start uptime, narrowed from long to int and refreshed by startTimeMillis.
   */
  public static int cachedStartTime;

  /**
   * callCount and stateFlag feed each other, since each method derives one from the other.
   */
  private static int callCount = 1;

  /**
   * Grows by one on every startTimeMillis call. Once it passes Integer.MAX_VALUE it wraps to a
   * negative value, and any remainder of zero still triggers a refresh.
   */
  public static int invocationCount;

  private static int stateFlag;

  // The selector computed from the int arguments decides between returning the shared factory
  // and computing the installation UUID.
  public static Object dispatch(
      int indexA, int opcode, int indexB, Object[] args, int keyA, int keyB, int keyC) {
    // Unlike the other two dispatch methods, a result of exactly 1 computes the UUID and any other
    // result returns the factory. Neither branch reads args, so callers pass an empty array.
    int a = ~keyC;
    int term = ~(a | keyA) | opcode;
    int b = ~opcode;
    int c = ~keyA;
    int function = ~(a | b) | ~(b | c);
    int working = ~(keyA | b) | ~(a | c);
    int seed = 566850886 * indexA + (417615942 * indexB + (keyC + opcode + keyB));
    int product = seed * seed;
    int key = product * 1282146304
        + (indexA * 304092074
            + (indexB * 1137340586
                + (keyB * -1357469401
                    + (working * 108
                        + (function * 108
                            + (term * 108
                                + (opcode * -1357469617
                                    + (keyC * -1357469509 + 140661806))))))));
    return key * key * 1158414336
        + (-608960512 * product
            + (-85983232 * indexA
                + (-354418688 * indexB
                    + (1406140416 * keyB
                        + (1776748468 * working
                            + (function * 1776748468
                                + (term * 1776748468
                                    + (-2147356519 * opcode
                                        + (-370608051 * keyC + 147849216))))))))) == 1
        ? computeUuid(args)
        : createInstance(args);
  }

  /**
   * On the first call the count is 0 and the remainder is 0, so the start uptime is read and
   * cached; the next 8435696 calls return the cached value.
   */
  public static int startTimeMillis() {
    int currentCount = invocationCount;
    int next = currentCount % 8435697;
    invocationCount = currentCount + 1;
    return next != 0
        ? cachedStartTime
        : (cachedStartTime = (int) android.os.Process.getStartUptimeMillis());
  }

  public static SimulatedCotsServiceModule_ProvideInstallationUuidFactory create() {
    Object[] args = new Object[0];
    // keyA, keyB and indexB are drawn before the fourth Dashboard() value, which becomes indexA.
    int keyA = TransactionData.Dashboard();
    int keyB = TransactionData.Dashboard();
    int indexB = TransactionData.Dashboard();
    // The cast depends on the pair 274951482 and -274951482 reaching createInstance; a String
    // result would throw ClassCastException.
    return (SimulatedCotsServiceModule_ProvideInstallationUuidFactory) dispatch(TransactionData.Dashboard(),
        274951482, indexB, args, keyA, keyB, -274951482);
  }

  /**
   * Mixes two Dashboard() values and returns the shared holder instance unless the comparison
   * below holds.
   */
  private static Object createInstance(Object[] args) {
    int t = TransactionData.Dashboard();
    int t1 = ~t;
    int t2 = (~t | t) & t1;
    int t3 = ~(t2 & 0xf5a09efa | 0xf5a09efa ^ t2);
    int t4 = 0x6d3a450a ^ t | 0x6d3a450a & t;
    int t5 = (t4 | ~t4) & ~t4;
    int t6 = ~t5 & t3 | ~t3 & t5;
    int t7 = t3 & t5;
    int t8 = t7 & t6 | t6 ^ t7;
    int t9 = t1 & 0x92c5baf5;
    int t10 = ~t9 & (t1 | 0x92c5baf5);
    int t11 = ~(t9 & t10 | t10 ^ t9);
    int t12 = t8 & t11;
    int t13 = (t8 | t11) & ~t12;
    int t14 = (t13 & t12 | t13 ^ t12) * 959;
    int t15 = (0xef214e74 ^ t14) + ((t14 & 0xef214e74) << 1);
    int t16 = t15 & 0x2d10de8a;
    int t17 = (t15 ^ 0x2d10de8a | t16) << 1;
    int t18 = -((0x2d10de8a | t15) & ~t16);
    int t19 = ((t17 | t18) << 1) - (t18 ^ t17);
    int t20 = 0x6d3a450a ^ t1;
    int t21 = t1 & 0x6d3a450a;
    int t22 = t21 & t20 | t20 ^ t21;
    int t23 = (t22 | ~t22) & ~t22;
    int t24 = 0xf5a09efa ^ t;
    int t25 = 0xf5a09efa & t;
    int t26 = t24 & t25 | t24 ^ t25;
    int t27 = (t26 | ~t26) & ~t26;
    int t28 = ~t27 & t23 | ~t23 & t27;
    int t29 = t23 & t27;
    int t30 = t29 & t28 | t28 ^ t29;
    int t31 = 0x92c5baf5 ^ t;
    int t32 = t & 0x92c5baf5;
    int t33 = ~(t32 & t31 | t31 ^ t32);
    int t34 = ~t33 & t30 | ~t30 & t33;
    int t35 = t33 & t30;
    int t36 = (t35 & t34 | t34 ^ t35) * 959;
    int t37 = (t19 ^ t36 | t19 & t36) << 1;
    int t38 = -(t36 & ~t19 | ~t36 & t19);
    int t39 = (t37 & t38) + (t38 | t37);
    int t40 = ~TransactionData.Dashboard();
    int t41 = 0x398bdc35 | t40;
    int t42 = 0x435a9792 & t41 | ~t41 & 0xbca5686d;
    int t43 = t41 & 0xbca5686d;
    int t44 = -(-(~(t43 & t42 | t42 ^ t43) * -783));
    int t45 = (0x8053061c ^ t44) + ((t44 & 0x8053061c) << 1);
    int t46 = ~(t40 & 0xbca5686d | t40 ^ 0xbca5686d);
    int t47 = 0x398bdc35 ^ t46;
    int t48 = t46 & 0x398bdc35;
    int t49 = (t48 & t47 | t47 ^ t48) * 783;
    int t50 = t45 & t49;
    int t51 = -(-(t49 ^ t45 | t50));
    SimulatedCotsServiceModule_ProvideInstallationUuidFactory factory = InstanceHolder.INSTANCE;
    // If t39 is not greater than the sum, 43 / 0 throws ArithmeticException and no factory is
    // returned.
    if (t39 <= (t50 & t51) + (t51 | t50)) {
      int t52 = 43 / 0;
    }
    return factory;
  }

  private static Object computeUuid(Object[] args) {
    int state = stateFlag;
    // This reduces to (s | 0x1f) + (s & 0x1f), which is stateFlag + 31; for example, stateFlag 0
    // gives 31, which is odd and skips the block below.
    int next = ((state ^ 0x1f | state & 0x1f) << 1) - (~state & 0x1f | state & ~0x1f);
    callCount = next % 128;
    // An even next still makes the module call but then throws NullPointerException, so only an
    // odd next reaches the return.
    if (next % 2 == 0) {
      Object[] forwarded = {SimulatedCotsServiceModule.INSTANCE};
      int keyD = OnlineProcessing.nextValue();
      String uuid = Preconditions.checkNotNullFromProvides((String) SimulatedCotsServiceModule.dispatch(forwarded,
          OnlineProcessing.nextValue(), -1788218882, OnlineProcessing.nextValue(), OnlineProcessing.nextValue(),
          1788218883, keyD));
      throw null;
    }
    Object[] forwarded = {SimulatedCotsServiceModule.INSTANCE};
    int keyD = OnlineProcessing.nextValue();
    // This uses the same constants as provideInstallationUuid and bypasses the component's
    // @Singleton cache, so each call that reaches generateUuid yields a new random UUID.
    String uuid = Preconditions.checkNotNullFromProvides((String) SimulatedCotsServiceModule.dispatch(forwarded,
        OnlineProcessing.nextValue(), -1788218882, OnlineProcessing.nextValue(), OnlineProcessing.nextValue(),
        1788218883, keyD));
    // Continuing the trace, callCount 31 gives 108, which is even, so the UUID is returned.
    int after = callCount + 77;
    stateFlag = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
    return uuid;
  }

  /**
   * mixed is s ^ 0x47 and carry is (s & 0x47) << 1, so next is callCount + 71; the initial
   * callCount of 1 gives 72, which is even and returns.
   */
  public String uuid() {
    int state = callCount;
    int mixed = state & ~0x47 | ~state & 0x47;
    int carry = (state & 0x47) << 1;
    int next = (mixed ^ carry) + ((carry & mixed) << 1);
    stateFlag = next % 128;
    if (next % 2 == 0) {
      Object[] args = new Object[0];
      int keyA = TransactionData.Dashboard();
      int keyB = TransactionData.Dashboard();
      int indexB = TransactionData.Dashboard();
      // The String cast depends on -1015914314 and 1015914315 steering dispatch to computeUuid.
      return (String) dispatch(TransactionData.Dashboard(), -1015914314, indexB, args, keyA, keyB, 1015914315);
    }
    Object[] args = new Object[0];
    int keyA = TransactionData.Dashboard();
    int keyB = TransactionData.Dashboard();
    int indexB = TransactionData.Dashboard();
    String uuid = (String) dispatch(TransactionData.Dashboard(), -1015914314, indexB, args, keyA, keyB, 1015914315);
    // An odd next computes the UUID but throws NullPointerException instead of returning it.
    throw null;
  }

  @Override
  public Object get() {
    // ~state + 2*state equals state - 1, so next is callCount + 65; for example, 1 gives 66 with
    // parity 0. The parity is taken before uuid() changes the counters.
    int state = callCount + 66;
    int next = ~state + (state << 1);
    stateFlag = next % 128;
    int parity = next % 2;
    String uuid = uuid();
    if (parity != 0) {
      int unused = 21 / 0;
    }
    return uuid;
  }

  /**
   * The JVM initializes the holder once, on first use and under its class-initialization lock, so
   * createInstance always returns the same INSTANCE.
   */
  public static final class InstanceHolder {
    private static int initState;
    static final SimulatedCotsServiceModule_ProvideInstallationUuidFactory INSTANCE;
    private static int initFlag;

    static {
      initFlag = 1;
      INSTANCE = new SimulatedCotsServiceModule_ProvideInstallationUuidFactory();
      // initState is never assigned, so next is 7, initFlag becomes 7, and the odd value skips the
      // division.
      int next = initState + 7;
      initFlag = next % 128;
      if (next % 2 == 0) {
        int unused = 50 / 0;
      }
    }

    private InstanceHolder() {
    }
  }
}
