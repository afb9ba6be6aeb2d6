/*
 * Register-and-stack interpreter over five parallel typed arrays of 16 slots that share one index
 * space: stackTop is the next free slot and each opcode reads or writes whichever typed array it
 * needs at that index. Constructors place up to six objects in object slots 8 through 13, and a
 * few opcodes also use fixed slots (object 12, long 9 and 14) as saved values outside the stack.
 * Callers set the public operand fields before execute and read the public result fields after it.
 * Nothing checks bounds, so overrunning the 16 slots or reading before opcode 4 has set
 * readPointer raises ArrayIndexOutOfBoundsException.
 */
package com.stripe.cots.content;

// Small stack machine: execute runs one opcode and returns 0, or the opcode itself when it is unknown.
public class Billing {
    /**
     * Slots 0 up to stackTop hold the object stack; slots 8 to 13 hold constructor arguments, so a
     * stack deeper than 8 overwrites them.
     */
    private final Object[] objectRegisters = new Object[16];
    private final int[] intRegisters = new int[16];
    private final long[] longRegisters = new long[16];
    private final float[] floatRegisters = new float[16];
    private final double[] doubleRegisters = new double[16];
    /**
     * Index of the next free slot, shared by all five arrays.
     */
    private int stackTop;
    /**
     * Starts at -1; only opcode 4 gives it a usable value, after which opcodes 5, 11 and 14 read
     * upward from it.
     */
    private int readPointer;

    public int intResult;
    public Object objectResult;
    public long longResult;

    public Object objectOperand;
    public int intOperand;
    public long longOperand;
    public float floatOperand;

    public Billing(Object first) {
        objectRegisters[8] = first;
        stackTop = 0;
        readPointer = -1;
    }

    public Billing(Object first, Object second) {
        objectRegisters[8] = first;
        objectRegisters[9] = second;
        stackTop = 0;
        readPointer = -1;
    }

    public Billing(Object first, Object second, Object third) {
        objectRegisters[8] = first;
        objectRegisters[9] = second;
        objectRegisters[10] = third;
        stackTop = 0;
        readPointer = -1;
    }

    public Billing(Object first, Object second, Object third, Object fourth) {
        objectRegisters[8] = first;
        objectRegisters[9] = second;
        objectRegisters[10] = third;
        objectRegisters[11] = fourth;
        stackTop = 0;
        readPointer = -1;
    }

    public Billing(Object first, Object second, Object third, Object fourth, Object fifth) {
        objectRegisters[8] = first;
        objectRegisters[9] = second;
        objectRegisters[10] = third;
        objectRegisters[11] = fourth;
        objectRegisters[12] = fifth;
        stackTop = 0;
        readPointer = -1;
    }

    public Billing(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        objectRegisters[8] = first;
        objectRegisters[9] = second;
        objectRegisters[10] = third;
        objectRegisters[11] = fourth;
        objectRegisters[12] = fifth;
        objectRegisters[13] = sixth;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * Returns 0 for every handled opcode and the opcode itself otherwise; the default label sits
     * mid-switch, which does not affect dispatch.
     */
    public int execute(int instruction) {
        int temp1, temp2;

        switch (instruction) {
            case 1: {
                objectRegisters[stackTop++] = objectOperand;
                return 0;
            }

            // Pops the top object, clears its slot, and saves it in slot 12, replacing a fifth
            // constructor argument if one was stored there.
            case 2: {
                temp1 = --stackTop;
                Object obj1 = objectRegisters[temp1];
                objectRegisters[temp1] = null;
                objectRegisters[12] = obj1;
                return 0;
            }

            case 3: {
                objectRegisters[stackTop++] = objectRegisters[12];
                return 0;
            }

            // Drops intOperand slots and points readPointer at the lowest dropped one; with
            // stackTop 5 and intOperand 3, stackTop and readPointer both become 2, so three reads
            // then take slots 2, 3 and 4.
            case 4: {
                readPointer = (stackTop -= intOperand);
                return 0;
            }

            // Unlike opcodes 11 and 14, this read also nulls the object slot it consumed.
            case 5: {
                Object obj2 = objectRegisters[readPointer];
                objectRegisters[readPointer++] = null;
                objectResult = obj2;
                return 0;
            }

            case 6: {
                longRegisters[stackTop++] = longOperand;
                return 0;
            }

            // Pops a long into saved slot 14; opcode 10 pushes it back.
            case 7: {
                temp1 = --stackTop;
                longRegisters[14] = longRegisters[temp1];
                return 0;
            }

            case 8: {
                objectRegisters[stackTop++] = objectRegisters[8];
                return 0;
            }

            // Pops and discards the top object, clearing its slot.
            case 9: {
                temp1 = --stackTop;
                objectRegisters[temp1] = null;
                return 0;
            }

            case 10: {
                longRegisters[stackTop++] = longRegisters[14];
                return 0;
            }

            case 11: {
                longResult = longRegisters[readPointer++];
                return 0;
            }

            // Pops a long into saved slot 9, which opcode 17 pushes back.
            case 12: {
                temp1 = --stackTop;
                longRegisters[9] = longRegisters[temp1];
                return 0;
            }

            case 13: {
                intRegisters[stackTop++] = 0;
                return 0;
            }

            case 14: {
                intResult = intRegisters[readPointer++];
                return 0;
            }

            case 15: {
                intRegisters[stackTop++] = intOperand;
                return 0;
            }

            // Pushes three int zeros, leaving stackTop three higher.
            case 16: {
                temp1 = stackTop;
                intRegisters[temp1] = 0;
                stackTop = ++temp1;
                intRegisters[temp1] = 0;
                stackTop = ++temp1;
                intRegisters[temp1] = 0;
                stackTop = ++temp1;
                return 0;
            }

            default:
                return instruction;

            case 17: {
                longRegisters[stackTop++] = longRegisters[9];
                return 0;
            }

            case 18: {
                intRegisters[stackTop++] = 48;
                return 0;
            }

            case 19: {
                intRegisters[stackTop++] = 1;
                return 0;
            }

            // Writes 2 at stackTop and at stackTop+1, then folds them as 2 % 2, so the net effect
            // is one pushed 0; from stackTop 3 it leaves 0 in slot 3 and stackTop 4.
            case 20: {
                temp1 = stackTop;
                intRegisters[temp1] = 2;
                stackTop = ++temp1;
                intRegisters[temp1] = 2;
                stackTop = ++temp1 - 1;
                intRegisters[temp1 - 2] = intRegisters[temp1 - 2] % intRegisters[temp1 - 1];
                return 0;
            }

            // Peeks the top int without popping it.
            case 21: {
                intResult = intRegisters[stackTop - 1];
                return 0;
            }

            case 22: {
                return 0;
            }

            case 23: {
                intRegisters[stackTop++] = 109;
                return 0;
            }

            // Adds the top two ints and leaves the sum in both slots, so depth is unchanged; [5,
            // 7] becomes [12, 12].
            case 24: {
                temp1 = stackTop;
                stackTop = temp1 - 1;
                intRegisters[temp1 - 2] = intRegisters[temp1 - 2] + intRegisters[temp1 - 1];
                stackTop = temp1;
                intRegisters[temp1 - 1] = intRegisters[temp1 - 2];
                return 0;
            }

            // Reduces the top int modulo 128 in place, using slot stackTop as scratch; 200 becomes
            // 72 and a negative value stays negative, since Java's % keeps the dividend's sign.
            case 25: {
                temp1 = stackTop;
                intRegisters[temp1] = 128;
                stackTop = temp1;
                intRegisters[temp1 - 1] = intRegisters[temp1 - 1] % intRegisters[temp1];
                return 0;
            }

            case 26: {
                intRegisters[stackTop++] = 2;
                return 0;
            }

            // Pops the divisor and reduces the slot below it; a zero divisor throws
            // ArithmeticException.
            case 27: {
                temp1 = stackTop;
                stackTop = temp1 - 1;
                intRegisters[temp1 - 2] = intRegisters[temp1 - 2] % intRegisters[temp1 - 1];
                return 0;
            }

            // Pops an int and reports 1 when it was nonzero and 0 when it was zero; opcode 31
            // reports the opposite.
            case 28: {
                temp1 = --stackTop;
                intResult = intRegisters[temp1] == 0 ? 0 : 1;
                return 0;
            }

            // Adds 83 to the top int and then duplicates it, raising depth by one; a top of 10
            // becomes [93, 93].
            case 29: {
                temp1 = stackTop;
                intRegisters[temp1] = 83;
                stackTop = temp1;
                intRegisters[temp1 - 1] = intRegisters[temp1 - 1] + intRegisters[temp1];
                stackTop = temp1 + 1;
                intRegisters[temp1] = intRegisters[temp1 - 1];
                return 0;
            }

            case 30: {
                intRegisters[stackTop++] = 128;
                return 0;
            }

            case 31: {
                temp1 = --stackTop;
                intResult = intRegisters[temp1] != 0 ? 0 : 1;
                return 0;
            }

            // Reduces the top int modulo 2 in place, giving 0, 1 or -1.
            case 32: {
                temp1 = stackTop;
                intRegisters[temp1] = 2;
                stackTop = temp1;
                intRegisters[temp1 - 1] = intRegisters[temp1 - 1] % intRegisters[temp1];
                return 0;
            }

            // Hands out the top object and clears its slot but leaves stackTop unchanged, so the
            // slot still counts as occupied.
            case 33: {
                Object obj2 = objectRegisters[stackTop - 1];
                objectRegisters[stackTop - 1] = null;
                objectResult = obj2;
                return 0;
            }

            case 34: {
                objectRegisters[stackTop++] = null;
                return 0;
            }

            // Consumes the top object as an int[] and writes its length into the int array at that
            // same slot, lowering stackTop onto it, so the length sits at the new stackTop rather
            // than below it; a non-int[] object throws ClassCastException and null throws
            // NullPointerException.
            case 35: {
                temp2 = (temp1 = stackTop) - 1;
                Object obj1 = objectRegisters[temp2];
                objectRegisters[temp2] = null;
                intRegisters[temp1 - 1] = (((int[]) obj1)).length;
                objectRegisters[stackTop = temp1 - 1] = null;
                return 0;
            }

            case 36: {
                intResult = intRegisters[--stackTop];
                return 0;
            }

            case 37: {
                intRegisters[stackTop++] = 56;
                return 0;
            }

            case 38: {
                intRegisters[stackTop++] = 95;
                return 0;
            }

            // Clears every object slot from stackTop-1 down to 0 and restarts the stack holding
            // only objectOperand; slots at or above the old stackTop, including the argument
            // slots, are left as they were.
            case 39: {
                temp2 = (temp1 = stackTop - 1);
                while (temp2 >= 0) {
                    objectRegisters[temp2--] = null;
                }
                stackTop = 1;
                objectRegisters[0] = objectOperand;
                return 0;
            }

            // Reduces the top int modulo 2, then drops that slot and nulls its object entry, so
            // the computed remainder is discarded.
            case 40: {
                temp1 = stackTop;
                intRegisters[temp1] = 2;
                stackTop = temp1;
                intRegisters[temp1 - 1] = intRegisters[temp1 - 1] % intRegisters[temp1];
                stackTop = temp1 - 1;
                objectRegisters[temp1 - 1] = null;
                return 0;
            }

            // Pushes two int 2s.
            case 41: {
                temp1 = stackTop;
                intRegisters[temp1] = 2;
                stackTop = ++temp1;
                intRegisters[temp1] = 2;
                stackTop = ++temp1;
                return 0;
            }

            case 42: {
                longRegisters[stackTop++] = 0;
                return 0;
            }

            // Pops two ints and pushes their sum; overflow wraps as Java int arithmetic does.
            case 43: {
                temp1 = stackTop;
                stackTop = temp1 - 1;
                intRegisters[temp1 - 2] = intRegisters[temp1 - 2] + intRegisters[temp1 - 1];
                return 0;
            }

            // Keeps only the low 16 bits of the top int as an unsigned value; 65537 becomes 1 and
            // -1 becomes 65535.
            case 44: {
                temp1 = stackTop - 1;
                intRegisters[temp1] = (int) (char) intRegisters[temp1];
                return 0;
            }

            case 45: {
                floatRegisters[stackTop++] = floatOperand;
                return 0;
            }

            case 46: {
                floatRegisters[stackTop++] = 0;
                return 0;
            }

            // Compares the top two floats as 1, 0 or -1, with any NaN giving -1, then subtracts
            // that from the int two slots below and pops both floats; an int 10 under floats 1.5
            // and 0.5 ends as 9 with depth down by two.
            case 47: {
                temp1 = stackTop;
                stackTop = temp1 - 1;
                float value1 = floatRegisters[temp1 - 2];
                float value2 = floatRegisters[temp1 - 1];
                intRegisters[temp1 - 2] = value1 > value2 ? 1 : value1 == value2 ? 0 : -1;
                stackTop = temp1 - 2;
                intRegisters[temp1 - 3] = intRegisters[temp1 - 3] - intRegisters[temp1 - 2];
                return 0;
            }
        }
    }

}
