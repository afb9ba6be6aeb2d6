/*
 * Builds the message handler by running a small program through Interpreter. Strings are produced
 * by decodeString from the static table, which the static block fills before any call.
 * createMessageHandler decodes program text and turns it into an int array with reflective calls.
 * It then steps through that array. Each code goes to Interpreter first, and codes returned
 * unhandled are run here: jumps, conditional branches, building the component and its module, and
 * returning or throwing the value on top of the object stack.
 */
package com.stripe.cots.aidlservice;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.runtime.reflection.ReflectionCache;
import com.stripe.cots.simulator.DaggerSimulatedCotsComponent;
import com.stripe.cots.simulator.SimulatedCotsComponent;

import java.lang.reflect.Constructor;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimulatedCotsService extends AbstractCotsService {

  /**
   * seed and table are both set by initTable; seed is also passed as a length to decodeString.
   */
  private static int seed = 0;
  private static byte[] table = null;

  static  {
    initTable();
  }

  /**
   * savedResult is written by code -12; defaultMode is what code -11 pushes.
   */
  private static int savedResult = 0;
  private static int defaultMode = 1;

  public static void initTable() {
    table = new byte[]{20, 0x4d, -57, -89, -2, 7, 1, -3, 8, -4, 8, 1, -4, 9, 1, -5, 10, 1, -6, 11, 1, -7, 12, -7, 11, -8, 12, 1, -8, 13, 1, -9, 14, -9, 13, -10, 14, 1, -10, 15, -3, 3, 6, 1, -2, 3, 6, 1, -2, 2, 7, -3, 1, 8, -3, 0, 9, -3, -1, 10, -3, -2, 11, -10, 14, -3, 0, 9, -3, -3, 12, -3, -4, 13, -3, -5, 14, -4, 4, 6, 1, -2, 1, 8, -4, 3, 7, -4, 1, 9, 1, -2, 0, 9, 1, -2, -1, 10, 1, -2, -2, 11, 1, -2, -3, 12, -3, 3, 6, -4, 0, 10, 1, -2, -4, 13, -10, 14, 1, -2, 3, 6, 1, -2, -5, 14, -4, -2, 12, 1, -2, -6, 15, -4, -3, 13, 1, -2, -6, 11, -19, 0x17, 0x35, -60, 0x0d, -11, 0x09, 0x3b, -35, -31, 0x04, 0x0b, -3, 0x09, 0x05, 0x06, 0x05, -9, 0x0b, -19, 0x17, 0x35, -60, 0x0d, -11, 0x09, 0x3b, -25, -35, -4, 0x11, 0x00, 0x04, -11, 0x17, -9, -7, 0x12, 0x18, -21, -3, -4, 0x20, -9, -9, -7, 0x12};
    seed = 7;
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Nullable
  @Override
  public Object createMessageHandler(@NotNull Continuation<? super Object> $continuation) {
    try {
      // The service lands in object slot 6 and the continuation in slot 7; code 2 pushes slot 6.
      Interpreter interpreter = new Interpreter(this, $continuation);

      // The first argument plus one is the byte count, so seed 7 | 0x80 = 135 yields 136 bytes.
      String encodedProgram = decodeString((short) (seed | 0x80), (byte) 73, (short) 176);
      byte[] table = SimulatedCotsService.table;
      byte value = table[55];
      short mask = (short)41;
      String methodArgument = decodeString((short) value, (byte) (74 | value), mask);

      // Turn the encoded program into the opcode sequence through reflection.
      int[] code;
      try {
        Class<?> ownerClass = Class.forName(decodeString((short) table[39], (byte) table[22], mask));
        String methodName = decodeString((short) table[78], (byte) table[41], (short) 26);
        Class<?> parameterType = Class.forName(decodeString((short) table[39], (byte) table[22], mask));
        // The method is invoked on encodedProgram with methodArgument, and each element of the
        // returned array becomes one code.
        Object[] parts = (Object[]) ownerClass.getMethod(methodName, parameterType).invoke(encodedProgram, methodArgument);
        code = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
          Class<?> factoryClass = Class.forName(decodeString((short) (table[170] - 1), (byte) table[22], (short) (table[141] - 1)));
          String factoryName = decodeString((short) table[42], (byte) table[55], (short) table[42]);
          Class<?> argumentType = Class.forName(decodeString((short) table[39], (byte) table[22], mask));
          // The factory method is static, hence the null target; the getter then yields an Integer
          // that is unboxed into code[i].
          Object boxed = factoryClass.getMethod(factoryName, argumentType).invoke(null, parts[i]);
          Class<?> getterClass = Class.forName(decodeString((short) (table[170] - 1), (byte) table[22], (short) (table[141] - 1)));
          String getterName = decodeString((short) seed, (byte) table[29], (short) table[55]);
          code[i] = (Integer) getterClass.getMethod(getterName, (Class<?>[]) null).invoke(boxed, (Object[]) null);
        }
      } catch (Throwable e) {
        // Reflective invoke wraps a thrown exception in InvocationTargetException, so the cause is
        // rethrown when present to surface the original error.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      int pc = 0;
      while (true) {
        // next is fixed before dispatch, so cases that break advance by one, while jumps set pc
        // and continue.
        int next = pc + 1;
        try {
          // Opcodes the interpreter does not handle itself come back unchanged and are handled here.
          switch (interpreter.run(code[pc])) {
            case -19:
              pc = 39;
              continue;
            case -18: {
              // Pops an int into temp; 94 jumps to 14 and any other value, including the 74 that
              // code 27 pushes, jumps to 34.
              interpreter.run(25);
              int flag = interpreter.temp;
              if (flag != 74 && flag == 94) {
                pc = 14;
                continue;
              }
              pc = 34;
              continue;
            }
            case -17:
              // Pops one object and pushes its hashCode as an int.
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(4);
              interpreter.mode = interpreter.operand.hashCode();
              interpreter.run(11);
              break;
            case -16:
              interpreter.run(9);
              // Throws the object on top of the stack.
              throw (Throwable) interpreter.operand;
            case -15:
              pc = 40;
              continue;
            case -14:
              pc = 42;
              continue;
            case -13:
              // Pops an int and jumps to 32 when it is zero.
              interpreter.run(22);
              if (interpreter.temp == 0) {
                pc = 32;
                continue;
              }
              break;
            case -12:
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(19);
              // Pops one slot and reads it from the int array into savedResult.
              savedResult = interpreter.temp;
              break;
            case -11:
              interpreter.mode = defaultMode;
              interpreter.run(11);
              break;
            case -10:
              interpreter.run(9);
              // The top object becomes the method's return value, ending the loop.
              return interpreter.operand;
            case -9:
              pc = 1;
              continue;
            case -8:
              pc = 16;
              continue;
            case -7:
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(4);
              interpreter.result = ((SimulatedCotsComponent) interpreter.operand).messageHandler();
              interpreter.run(1);
              break;
            case -6:
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(4);
              interpreter.result = ((DaggerSimulatedCotsComponent.Builder) interpreter.operand).build();
              interpreter.run(1);
              break;
            case -5: {
              interpreter.mode = 2;
              // Pops two slots: the first read is the lower one, the builder, and the second is
              // the module argument.
              interpreter.run(3);
              interpreter.run(4);
              DaggerSimulatedCotsComponent.Builder builder = (DaggerSimulatedCotsComponent.Builder) interpreter.operand;
              interpreter.run(4);
              interpreter.result = builder.module(interpreter.operand);
              interpreter.run(1);
              break;
            }
            case -4: {
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(4);
              Application application = (Application) interpreter.operand;
              Object module;
              try {
                Object cached = ReflectionCache.getCached(2020557075);
                if (cached == null) {
                  char key = (char) (MotionEvent.axisFromString("") + 1);
                  float complexToFloat = TypedValue.complexToFloat(0);
                  // On a cache miss the constructor is resolved with the Application class as its
                  // single parameter, then invoked with the popped application.
                  cached = ReflectionCache.resolve(key,
                          (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16822,
                          (ViewConfiguration.getDoubleTapTimeout() >> 16) + 23,
                          2125404542, false, null, new Class[]{Application.class});
                }
                module = ((Constructor<?>) cached).newInstance(application);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              interpreter.result = module;
              interpreter.run(1);
              break;
            }
            case -3:
              interpreter.mode = 1;
              interpreter.run(3);
              interpreter.run(4);
              interpreter.result = ((SimulatedCotsService) interpreter.operand).getApplication();
              interpreter.run(1);
              break;
            case -2:
              interpreter.result = DaggerSimulatedCotsComponent.builder();
              interpreter.run(1);
              break;
            case -1:
              pc = 11;
              continue;
            default:
              break;
          }
          pc = next;
        } catch (Throwable ex) {
          // Only failures raised while pc is 34 to 38 are handled: the stack is reset to the
          // exception alone and execution resumes at 33; others propagate.
          if (next < 35 || next > 39) {
            throw ex;
          }
          interpreter.result = ex;
          interpreter.run(28);
          pc = 33;
        }
      }
    } catch (Throwable t) {
      // rethrow$ casts to an erased type parameter, so checked throwables escape without a throws
      // clause; its return type only lets callers write throw.
      throw rethrow$(t);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
    throw (T) t;
  }

  // Each byte is derived from the previous one and the next table entry.
  private static String decodeString(short length, int start, int offset) {
    int count = length + 1;
    int value = 118 - start;
    byte[] table = SimulatedCotsService.table;
    int index = 180 - offset;
    byte[] decoded = new byte[count];
    int pos = 0;
    int delta;

    if (table == null) {
      delta = count;
      value = index;
    } else {
      decoded[pos++] = (byte) value;
      if (pos == count) {
        // This String constructor maps each byte b to the char (b & 0xff), as the high byte is 0.
        return new String(decoded, 0);
      }
      delta = table[index];
    }
    while (true) {
      index++;
      value = value - delta + 2;
      decoded[pos++] = (byte) value;
      if (pos == count) {
        break;
      }
      delta = table[index];
    }
    return new String(decoded, 0);
  }

}
