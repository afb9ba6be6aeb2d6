/*
 * A small stack machine with an int stack and an object stack that share one pointer, plus a frame
 * pointer for reading popped values back in push order. Callers pass values in and out through the
 * public fields mode, result, operand and temp. They call run once per opcode, and when run does
 * not handle an opcode the caller acts on it. Object slots 6, 7 and 8 hold fixed values: the two
 * constructor arguments and one saved object.
 */
package com.stripe.cots.aidlservice;

// Stack-based interpreter: run returns 0 for opcodes it handles and the opcode itself otherwise.
public class Interpreter {
  public int mode;
  /**
   * Both the int and object arrays are indexed by the same sp, so a push on one leaves the
   * matching slot of the other unset.
   */
  private final int intStack[] = new int[9];
  private final long longStack[] = new long[9];
  private final float floatStack[] = new float[9];
  private final double doubleStack[] = new double[9];
  private final Object objectStack[] = new Object[9];
  /**
   * sp is the next free slot; framePointer stays -1 until opcode 3 sets it, then opcodes 4 and 19
   * read upward from it.
   */
  private int sp, framePointer;
  public int temp;
  public Object result, operand;
  public Interpreter(Object stackHolder, Object currentFrame) {
    objectStack[6] = stackHolder;
    objectStack[7] = currentFrame;
    sp = 0;
    framePointer = -1;
  }
  public int run (int opcode) {
    switch (opcode) {
      case 1:
        objectStack[sp++] = result;
        break;
      case 6:
        objectStack[sp++] = objectStack[8];
        break;
      case 3: {
        // Drops mode slots at once and points the frame at the lowest one, e.g. sp 3 with mode 2
        // gives sp and framePointer 1, so two opcode-4 calls read slots 1 then 2.
        framePointer = sp -= mode;
        break;
      }
      case 4: {
        Object[] stack = objectStack;
        Object value = stack[framePointer];
        // The slot is cleared so the stack keeps no reference, and the frame moves to the next
        // value.
        stack[framePointer++] = null;
        operand = value;
        break;
      }
      case 10:
        break;
      case 11:
        intStack[sp++] = mode;
        break;
      case 21: {
        intStack[sp++] = 2;
        break;
      }
      case 20: {
        int[] stack = intStack;
        int s = sp;
        sp = s + 1;
        stack[s] = 128;
        sp = s;
        // Pushes 128 and pops it as the divisor, leaving top % 128 with sp unchanged, e.g. 300
        // becomes 44, while -5 stays -5 because the Java remainder keeps the dividend's sign.
        stack[s - 1] = stack[s - 1] % stack[s];
        break;
      }
      case 26:
        intStack[sp++] = 94;
        break;
      case 7: {
        int[] stack = intStack;
        int s = sp;
        sp = s + 1;
        stack[s] = 2;
        sp = s + 2;
        stack[s + 1] = 2;
        sp = s + 1;
        // Net effect is one push of 2 % 2, so a 0 lands on top.
        stack[s] %= stack[s + 1];
        break;
      }
      case 5: {
        Object value = objectStack[--sp];
        objectStack[sp] = null;
        // Slot 8 holds one saved object; opcode 6 pushes it back.
        objectStack[8] = value;
        break;
      }
      case 2:
        objectStack[sp++] = objectStack[6];
        break;
      case 19:
        temp = intStack[framePointer++];
        break;
      case 8:
        objectStack[--sp] = null;
        break;
      case 24:
        objectStack[sp++] = null;
        break;
      case 12:
        intStack[sp++] = 87;
        break;
      case 27:
        intStack[sp++] = 74;
        break;
      case 25:
        temp = intStack[--sp];
        break;
      case 9:
        operand = objectStack[sp - 1];
        // Reads the top object without moving sp, so a later push reuses this slot.
        objectStack[sp - 1] = null;
        break;
      case 22:
        // Pops an int and reduces it to 0 for zero and 1 for anything else.
        temp = intStack[--sp] == 0? 0 : 1;
        break;
      case 13: {
        int[] stack = intStack;
        int s = sp;
        sp = s + 2;
        // Copies the top two ints in order: [a, b] becomes [a, b, a, b].
        stack[s + 1] = stack[s - 1];
        stack[s] = stack[s - 2];
        break;
      }
      case 15: {
        int[] stack = intStack;
        int s = sp;
        sp = s + 1;
        // Copies the top int below the next two: [a, b, c] becomes [c, a, b, c].
        int top = stack[s] = stack[s - 1];
        stack[s - 1] = stack[s - 2];
        stack[s - 2] = stack[s - 3];
        stack[s - 3] = top;
        break;
      }
      case 18: {
        int[] stack = intStack;
        stack[sp] = stack[sp - 1];
        ++sp;
        break;
      }
      case 23: {
        int[] stack = intStack;
        int s = sp;
        sp = s - 1;
        // Pops the divisor and leaves the remainder; a zero divisor throws ArithmeticException.
        stack[s - 2] = stack[s - 2] % stack[s - 1];
        break;
      }
      case 14: {
        int[] stack = intStack;
        int s = sp;
        sp = s - 1;
        stack[s - 2] = stack[s - 2] & stack[s - 1];
        break;
      }
      case 16: {
        int[] stack = intStack;
        int s = sp;
        sp = s - 1;
        // XORs the top two, then moves that result below the two ints beneath: [w, v, x, y]
        // becomes [x^y, w, v].
        stack[s - 2] = stack[s - 2] ^ stack[s - 1];
        sp = s;
        int top = stack[s - 1] = stack[s - 2];
        stack[s - 2] = stack[s - 3];
        stack[s - 3] = stack[s - 4];
        stack[s - 4] = top;
        sp = s - 1;
        objectStack[s - 1] = null;
        break;
      }
      case 28:
        // Clears every live object slot and leaves result as the only entry.
        for(int i = sp - 1; i >= 0; --i) {
          objectStack[i] = null;
        }
        objectStack[0] = result;
        sp = 1;
        break;
      case 17: {
        int[] stack = intStack;
        int s = sp;
        sp = s - 1;
        // Folds four ints into one: [a, b, c, d] becomes [a + (b | (c & d))].
        stack[s - 2] = stack[s - 1] & stack[s - 2];
        sp = s - 2;
        stack[s - 3] = stack[s - 2] | stack[s - 3];
        sp = s - 3;
        stack[s - 4] = stack[s - 4] + stack[s - 3];
        break;
      }
      default:
        // Unknown opcodes leave both stacks and fields untouched.
        return opcode;
    }
    return 0;
  }
}
