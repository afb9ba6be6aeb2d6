/*
 * Dagger module that provides a singleton installation UUID string and a request handler built
 * from a Context and that UUID. Both provider methods pack their inputs into an Object array and
 * call dispatch. dispatch evaluates a polynomial over its int arguments and either constructs a
 * SimulatedCotsServiceRequestHandler or delegates to generateUuid. Both branches update the shared
 * static counters. The static initializer and generateUuid can each throw instead of completing.
 */
package com.stripe.cots.simulator;

import android.content.Context;

import com.s.bk.OnlineProcessing;
import com.stripe.cots.aidlservice.CotsServiceRequestHandler;
import com.stripe.jvmcore.dagger.InstallationUuid;

import dagger.Provides;

import java.util.UUID;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public final class SimulatedCotsServiceModule {
  /**
   * Static counter read by both dispatch branches; nothing in this class assigns it, so it keeps
   * its default of zero.
   */
  private static int moduleState;
  /**
   * Both branches write this counter, but this class never reads it.
   */
  private static int flag = 1;

  /**
   * Shared instance that the generated factory classes place in args[0] when they call dispatch.
   */
  @NotNull
  public static final SimulatedCotsServiceModule INSTANCE = new SimulatedCotsServiceModule();

  static {
    // Mixes one nextValue() draw with fixed masks; a second draw is mixed the same way below, and
    // the two results are compared.
    int t = OnlineProcessing.nextValue();
    int t1 = t ^ 0x56600501;
    int t2 = 0x56600501 & t;
    int t3 = t2 & t1 | t1 ^ t2;
    int t4 = t3 & 0x88dc886;
    int t5 = (t3 | 0x88dc886) & ~t4;
    int t6 = -(-((t5 & t4 | t5 ^ t4) * 376));
    int t7 = 0x109694a & t6;
    int t8 = t6 | 0x109694a;
    int t9 = ((t7 | t8) << 1) - (t8 ^ t7);
    int t10 = ~t;
    int t11 = t10 & 0x288fc8ae | ~t10 & 0xd7703751;
    int t12 = t10 & 0xd7703751;
    int t13 = ~(t12 & t11 | t11 ^ t12);
    int t14 = (t13 & 0x88dc886 | t13 ^ 0x88dc886) * -376;
    int t15 = (t9 & t14) - ~(t14 | t9) - 1;
    int t16 = 0x288fc8ae & t;
    int t17 = (t | 0x288fc8ae) & ~t16;
    int t18 = ~(t17 & t16 | t17 ^ t16);
    int t19 = -(-((t18 & 0x76620529 | 0x76620529 ^ t18) * 376));
    int t20 = t15 ^ t19;
    int t21 = (t19 & t15 | t20) << 1;
    int t22 = -t20;
    int t23 = ((t21 | t22) << 1) - (t21 ^ t22);
    int t24 = OnlineProcessing.nextValue();
    int t25 = ~t24;
    int t26 = ~t25 & 0xbfe3c0f0 | t25 & 0x401c3f0f | 0xbfe3c0f0 & t25;
    int t27 = t26 ^ 0x3120977b;
    int t28 = t26 & 0x3120977b;
    int t29 = ~(t28 & t27 | t27 ^ t28) * 433;
    int t30 = ((0x19966536 | t29) << 1) - (t29 ^ 0x19966536);
    int t31 = t25 & 0xcedf6884 | 0x3120977b & t24;
    int t32 = 0xcedf6884 & t24;
    int t33 = t31 & t32 | t31 ^ t32;
    int t34 = (t33 | ~t33) & ~t33;
    int t35 = ~t34 & 0xbfe3c0f0 | 0x401c3f0f & t34;
    int t36 = t34 & 0xbfe3c0f0;
    int t37 = (t36 & t35 | t35 ^ t36) * -433;
    int t38 = ((t30 | t37) << 1) - (t37 ^ t30);
    int t39 = ~(t24 & 0xbfe3c0f0 | 0xbfe3c0f0 ^ t24);
    int t40 = (t39 & 0x8ec34080 | t39 ^ 0x8ec34080) * 433;
    // When the first mix is greater, throw null raises a NullPointerException inside the static
    // initializer, so class initialization fails with ExceptionInInitializerError.
    if (t23 > (t38 ^ t40) - ~((t40 & t38) << 1) - 1) {
      throw null;
    }
  }

  // The selector computed from the int arguments decides between building a request handler
  // and generating an installation UUID.
  public static Object dispatch(
      Object[] args, int t, int t1, int t2, int t3, int t4, int t5) {
    // The bitwise terms t7, t10 and t11 and the square t13 feed both polynomials, so changing an
    // argument or its position can change which branch a caller reaches.
    int t6 = ~t4;
    int t7 = ~(t6 | t1) | t5;
    int t8 = ~t1;
    int t9 = ~t5;
    int t10 = ~(t8 | t9) | t4;
    int t11 = ~(t5 | (t8 | t4)) | ~(t6 | t8 | t9) | ~(t9 | t1 | t4);
    int t12 = -453318476 * t3 + (-104759182 * t2 + (t1 + t4 + t));
    int t13 = t12 * t12;
    int t14 = t13 * 297664512 + (t3 * -1618605404 + (t2 * 722567050 + (t * -1431886867
        + (t11 * 122 + (t10 * 244 + (t7 * -122 + (t4 * -1431886989 + (t1 * -1431886989 - 1507491630))))))));
    // Any result other than 1 builds a handler from args[1] and args[2]; exactly 1 falls through
    // to generateUuid. Callers cast the return value to the type they expect from their own
    // argument constants.
    if (t14 * t14 * -277217280 + (1022754816 * t13 + (1180696576 * t3 + (711983104 * t2 + (1324875776 * t
        + (-179255518 * t11 + (-358511036 * t10 + (179255518 * t7 + (1504131295 * t4 + (t1 * 1504131295 + 1805123584))))))))) != 1) {
      // The handler branch needs an array of at least three elements laid out as module, Context,
      // String; a shorter array throws ArrayIndexOutOfBoundsException and a wrong element type
      // throws ClassCastException.
      SimulatedCotsServiceModule module = (SimulatedCotsServiceModule) args[0];
      Context context = (Context) args[1];
      String uuid = (String) args[2];
      SimulatedCotsServiceRequestHandler handler =
          new SimulatedCotsServiceRequestHandler(context, uuid);
      int moduleStateValue = moduleState;
      flag = androidx.room.util.a_2.c(moduleStateValue ^ 0x34, (moduleStateValue & 0x34) << 1, 1, 128);
      return handler;
    }
    return generateUuid(args);
  }

  @InstallationUuid
  @Provides
  @Singleton
  @NotNull
  public final String provideInstallationUuid() {
    // generateUuid reads only args[0], so this path needs no Context.
    Object[] args = new Object[]{this};
    int t = OnlineProcessing.nextValue();
    // t is drawn before the other nextValue() calls, so it is the first value consumed even though
    // it is passed last. The String cast depends on this argument pattern reaching generateUuid; a
    // handler result would throw ClassCastException.
    return (String) dispatch(args, OnlineProcessing.nextValue(), -1788218882,
        OnlineProcessing.nextValue(), OnlineProcessing.nextValue(), 1788218883, t);
  }

  /**
   * Private, so INSTANCE is the only instance this class creates.
   */
  private SimulatedCotsServiceModule() {}

  /**
   * Returns a new random UUID string unless the mixed check below holds, in which case it throws.
   */
  private static Object generateUuid(Object[] args) {
    SimulatedCotsServiceModule module = (SimulatedCotsServiceModule) args[0];
    // moduleState is never assigned, so t is 0, t1 is 0x17 and t2 is 0, and flag becomes (0x17 ^
    // 0) + 0 = 23 % 128 = 23.
    int t = moduleState;
    int t1 = t ^ 0x17;
    int t2 = -(-((t & 0x17) << 1));
    flag = ((t1 ^ t2) + ((t2 & t1) << 1)) % 128;
    // Each call produces a new random UUID; the @Singleton scope on the provider is what keeps one
    // value per component.
    String uuid = UUID.randomUUID().toString();
    int t3 = OnlineProcessing.nextValue();
    int t4 = ~t3;
    int t5 = -(-((0x8bffedb2 & t3 | 0x7400124d & t4 | t3 & 0x7400124d | 0x2692400) * 614));
    int t6 = ((0xe69253ff | t5) << 1) - (t5 ^ 0xe69253ff);
    int t7 = ~t3;
    int t8 = (t3 | t4) & t7;
    int t9 = 0xbeb2530 & t8;
    int t10 = ~t9 & (0xbeb2530 | t8);
    int t11 = ~t8;
    int t12 = ~(t9 & t10 | t10 ^ t9);
    int t13 = t12 & 0x7400124d;
    int t14 = (0x7400124d | t12) & ~t13;
    int t15 = t14 & t13 | t14 ^ t13;
    int t16 = t4 & 0x827dec82;
    int t17 = (t4 | 0x827dec82) & ~t16;
    int t18 = ~(t17 & t16 | t17 ^ t16);
    int t19 = -(-((t18 & t15 | t15 ^ t18) * -1228));
    int t20 = t6 & t19;
    int t21 = -(-(t19 ^ t6 | t20));
    int t22 = 0x7feb377d & t7;
    int t23 = (t7 | 0x7feb377d) & ~t22;
    int t24 = ~(t23 & t22 | t23 ^ t22);
    int t25 = t8 & 0xbeb2530 | 0xf414dacf & t11;
    int t26 = t8 & 0xf414dacf;
    int t27 = t26 & t25 | t25 ^ t26;
    int t28 = t27 & 0x827dec82;
    int t29 = (t27 | 0x827dec82) & ~t28;
    int t30 = ~(t29 & t28 | t29 ^ t28);
    int t31 = t24 & t30;
    // The identity hash code of args[0] enters the second mix, so the outcome of the check depends
    // on which object is passed.
    int identityHashCode = System.identityHashCode(module);
    int t32 = ~(0xdafbdafe ^ identityHashCode | 0xdafbdafe & identityHashCode);
    int t33 = -(-((t32 & 0x8a4a008c | 0x8a4a008c ^ t32) * -476));
    int t34 = (0xfd940c21 | t33) << 1;
    int t35 = -(t33 & 0x26bf3de | 0xfd940c21 & ~t33);
    int t36 = ~identityHashCode;
    int t37 = ~(0xdafbdafe & identityHashCode | (0xdafbdafe & t36 | 0x25042501 & identityHashCode)) * 952
        + ((t34 & t35) + (t35 | t34));
    int t38 = (identityHashCode | t36) & ~identityHashCode | 0xdacb02ee;
    int t39 = 0x75852763 & t38 | ~t38 & 0x8a7ad89c;
    int t40 = t38 & 0x8a7ad89c;
    int t41 = -(-(~(t40 & t39 | t39 ^ t40) * 476));
    // If the left side is not greater than the right, the method throws a NullPointerException
    // instead of returning the UUID.
    if (((t30 | t24) & ~t31 | t31) * 614 + (((t20 | t21) << 1) - (t21 ^ t20)) <= (t37 & t41) + (t41 | t37)) {
      throw null;
    }
    return uuid;
  }

  @Provides
  @NotNull
  public final CotsServiceRequestHandler provideService(@NotNull Context context, @InstallationUuid @NotNull String uuid) {
    // The order this, context, uuid matches the casts in the handler branch of dispatch.
    Object[] args = new Object[]{this, context, uuid};
    int t = OnlineProcessing.nextValue();
    // As in the UUID provider, t is drawn first but passed last. The cast depends on the pair
    // 674650397 and -674650397 steering dispatch to the handler branch; a String result would
    // throw ClassCastException.
    return (CotsServiceRequestHandler) dispatch(args, OnlineProcessing.nextValue(), 674650397,
        OnlineProcessing.nextValue(), OnlineProcessing.nextValue(), -674650397, t);
  }
}
