/*
 * Executes single opcodes against a small stack machine whose int, long, float, double and
 * reference stacks are parallel twelve-slot arrays indexed by one shared stackTop, so a push on
 * any typed stack moves the top for all of them. A caller sets the public operand fields, calls
 * execute, and then reads resultInt or resultValue. Constructors place their inputs in reserved
 * high slots 8 to 11, while pushes start at index 0. A separate framePointer, set by opcode 1,
 * walks upward through slots for the frame-reading opcodes 2 and 15.
 */
package com.stripe.cots.aidlservice;

public class StackInterpreter
{
    /**
     * Stores the initial state and arguments in reference slots 8 and 9, and pc and clocks in int
     * slots 10 and 11; because pushes start at index 0 on the same arrays, a stack that grows to
     * index 8 overwrites these values.
     */
    public StackInterpreter(Object initstate, Object arguments, int pc, int clocks) {
        valueStack[8] = initstate;
        valueStack[9] = arguments;
        intStack[10] = pc;
        intStack[11] = clocks;
        stackTop = 0;
        // Opcodes 2 and 15 index the arrays by framePointer, so opcode 1 must run before them; at
        // -1 the array access throws ArrayIndexOutOfBoundsException.
        framePointer = -1;
    }

    /**
     * Leaves int slots 10 and 11 at their default of 0.
     */
    public StackInterpreter(Object initstate, Object arguments) {
        valueStack[8] = initstate;
        valueStack[9] = arguments;
        stackTop = 0;
        framePointer = -1;
    }


    /**
     * Fills only slot 8; slot 9 stays null and int slots 10 and 11 stay 0.
     */
    public StackInterpreter(Object initstate) {
        valueStack[8] = initstate;
        stackTop = 0;
        framePointer = -1;
    }

    // Runs one opcode against the typed stacks; returns 0 when handled, otherwise the opcode itself.
    public int execute(int opcode) {
        // Value that the test opcodes write to resultInt when their condition holds; the other
        // outcome writes 0.
        int trueFlag = 1;
        switch (opcode) {
            // Drops operandInt slots without clearing them and makes the new top the frame base,
            // so the popped slots become the frame; for example stackTop 5 with operandInt 2
            // leaves both stackTop and framePointer at 3.
            case 1:
                this.framePointer = this.stackTop -= operandInt;
                return 0;
            // Reads the reference at framePointer into resultValue, clears that slot and advances
            // framePointer, so repeated calls walk the frame upward one slot at a time.
            case 2:
                {
                    Object[] valueStack = this.valueStack;
                    int framePointer = this.framePointer;
                    this.framePointer = framePointer + 1;
                    Object value = valueStack[framePointer];
                    valueStack[framePointer] = null;
                    resultValue = value;
                    return 0;
                }
            case 3:
                this.valueStack[this.stackTop++] = operandValue;
                return 0;
            // Pushes the initial-state reference kept in reserved slot 8.
            case 4:
                {
                    Object[] valueStack = this.valueStack;
                    valueStack[this.stackTop++] = valueStack[8];
                    return 0;
                }
            // Pops a reference and sets resultInt to 1 when it was null, otherwise 0.
            case 5:
                {
                    int top = this.stackTop - 1;
                    this.stackTop = top;
                    Object[] valueStack = this.valueStack;
                    Object value = valueStack[top];
                    valueStack[top] = null;
                    resultInt = value != null ? 0 : trueFlag;
                    return 0;
                }
            // Duplicates the top reference; on an empty stack, index -1 throws
            // ArrayIndexOutOfBoundsException.
            case 6:
                {
                    Object[] valueStack = this.valueStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    valueStack[stackTop] = valueStack[stackTop - 1];
                    return 0;
                }
            // Nulls the top reference slot but restores stackTop, so the depth is unchanged.
            case 7:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    Object[] valueStack = this.valueStack;
                    valueStack[top] = null;
                    this.stackTop = stackTop;
                    valueStack[top] = null;
                    return 0;
                }
            case 8:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 2;
                    this.stackTop = stackTop + 2;
                    intStack[next] = 2;
                    return 0;
                }
            // Pops the divisor b and replaces a with a % b; 7 and 3 leave 1, and a divisor of 0
            // throws ArithmeticException.
            case 9:
                {
                    int stackTop = this.stackTop;
                    int top = this.stackTop = stackTop - 1;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] % intStack[top];
                    return 0;
                }
            // Pops a reference and clears its slot so the array holds no leftover reference.
            case 10:
                {
                    int top = --this.stackTop;
                    this.valueStack[top] = null;
                    return 0;
                }
            // Does nothing; the break falls through to the final return of 0.
            case 11:
                break;
            // Moves the top reference into resultValue and nulls the slot without lowering
            // stackTop, so the slot stays counted but empty.
            case 12:
                {
                    Object[] valueStack = this.valueStack;
                    int stackTop = this.stackTop;
                    Object value = valueStack[stackTop - 1];
                    valueStack[stackTop - 1] = null;
                    resultValue = value;
                    break;
                }
            case 13:
                this.intStack[this.stackTop++] = operandInt;
                return 0;
            // Adds 99 to the top int and pushes a copy of the sum, so x becomes x+99 twice; 1
            // leaves 100, 100. Int overflow wraps silently.
            case 14:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 99;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = intStack[stackTop - 1];
                    return 0;
                }
            // Reads the int at framePointer into resultInt and advances framePointer, the int
            // counterpart of opcode 2.
            case 15:
                resultInt = this.intStack[this.framePointer++];
                return 0;
            // Reduces the top int modulo 128 in place; Java's % keeps the sign, so -5 stays -5 and
            // 300 becomes 44.
            case 16:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 128;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                    return 0;
                }
            // Pops an int and sets resultInt to 1 only when it was zero; opcode 35 is the inverse
            // test.
            case 17:
                {
                    int top = --this.stackTop;
                    resultInt = this.intStack[top] != 0 ? 0 : trueFlag;
                    return 0;
                }
            // Reduces the top int modulo 2 in place, leaving 0, 1 or -1 depending on sign.
            case 18:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 2;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                    return 0;
                }
            case 19:
                this.valueStack[this.stackTop++] = null;
                return 0;
            case 20:
                this.intStack[this.stackTop++] = 81;
                return 0;
            // Pops b and replaces a with a + b, lowering the depth by one; overflow wraps.
            case 21:
                {
                    int stackTop = this.stackTop;
                    int top = this.stackTop = stackTop - 1;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] + intStack[top];
                    return 0;
                }
            // Duplicates the top int.
            case 22:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = intStack[stackTop - 1];
                    return 0;
                }
            case 23:
                this.intStack[this.stackTop++] = 128;
                return 0;
            // Pushes 18 and then 0 as two separate slots.
            case 24:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 18;
                    this.stackTop = stackTop + 2;
                    intStack[next] = 0;
                    return 0;
                }
            // Divides a by b, then lowers stackTop by two and nulls the reference slot at the new
            // top, so neither operand nor the quotient stays on the stack; a zero divisor still
            // throws ArithmeticException before the pops.
            case 25:
                {
                    int stackTop = this.stackTop;
                    int top = this.stackTop = stackTop - 1;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] / intStack[top];
                    int below = this.stackTop = stackTop - 2;
                    this.valueStack[below] = null;
                    return 0;
                }
            // Pops the top int into resultInt.
            case 26:
                resultInt = this.intStack[--this.stackTop];
                return 0;
            case 27:
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 28:
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 29:
                this.intStack[this.stackTop++] = 54;
                return 0;
            case 30:
                this.intStack[this.stackTop++] = 55;
                return 0;
            // Clears every reference slot below stackTop, then leaves operandValue as the single
            // stack entry at index 0; reserved slots at 8 and above are untouched as long as
            // stackTop was at most 8.
            case 31:
                {
                    for (int index = this.stackTop - 1; index >= 0; index--) {
                        this.valueStack[index] = null;
                    }
                    Object[] valueStack = this.valueStack;
                    this.stackTop = 1;
                    valueStack[0] = operandValue;
                    return 0;
                }
            case 32:
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 33:
                this.intStack[this.stackTop++] = 67;
                return 0;
            // Adds the top two ints and leaves the sum in both slots, so the depth is unchanged; 3
            // and 4 become 7 and 7.
            case 34:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] + intStack[top];
                    this.stackTop = stackTop;
                    intStack[top] = intStack[stackTop - 2];
                    return 0;
                }
            // Pops an int and sets resultInt to 1 when it is nonzero, otherwise 0.
            case 35:
                {
                    int top = --this.stackTop;
                    resultInt = this.intStack[top] == 0 ? 0 : trueFlag;
                    return 0;
                }
            case 36:
                this.intStack[this.stackTop++] = 46;
                return 0;
            case 37:
                this.intStack[this.stackTop++] = 0;
                return 0;
            // Pops b and replaces a with a / b; Java truncates toward zero, so -7 and 2 leave -3,
            // and a zero divisor throws ArithmeticException.
            case 38:
                {
                    int stackTop = this.stackTop;
                    int top = this.stackTop = stackTop - 1;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] / intStack[top];
                    return 0;
                }
            case 39:
                this.intStack[this.stackTop++] = 95;
                return 0;
            case 40:
                this.intStack[this.stackTop++] = 84;
                return 0;
            // Pushes operandDouble; it still advances the shared stackTop, so the same index in
            // the other typed stacks is skipped.
            case 41:
                doubleStack[this.stackTop++] = operandDouble;
                return 0;
            // Overwrites the top entry in place: the reference slot is nulled and the int slot is
            // set to 0, so the depth does not change.
            case 42:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    this.valueStack[top] = null;
                    int[] intStack = this.intStack;
                    this.stackTop = stackTop;
                    intStack[top] = 0;
                    return 0;
                }
            // Same as opcode 42, but the int slot gets 48.
            case 43:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    this.valueStack[top] = null;
                    int[] intStack = this.intStack;
                    this.stackTop = stackTop;
                    intStack[top] = 48;
                    return 0;
                }
            // Pushes the initial-state reference from slot 8 and then a null above it.
            case 44:
                {
                    Object[] valueStack = this.valueStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    valueStack[stackTop] = valueStack[8];
                    this.stackTop = stackTop + 2;
                    valueStack[next] = null;
                    return 0;
                }
            // Pushes int 1, then advances once more with a null in the next reference slot, so the
            // depth grows by two.
            case 45:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 1;
                    Object[] valueStack = this.valueStack;
                    this.stackTop = stackTop + 2;
                    valueStack[next] = null;
                    return 0;
                }
            case 46:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 47:
                {
                    Object[] valueStack = this.valueStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    valueStack[stackTop] = null;
                    int[] intStack = this.intStack;
                    Object value = valueStack[stackTop];
                    valueStack[stackTop] = null;
                    intStack[stackTop] = ((int[]) value).length;
                    this.stackTop = stackTop;
                    valueStack[stackTop] = null;
                    return 0;
                }
            case 48:
                this.intStack[this.stackTop++] = 80;
                return 0;
            case 49:
                this.intStack[this.stackTop++] = 42;
                return 0;
            // Replaces the top reference with the initial-state reference from slot 8 without
            // changing the depth.
            case 50:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    Object[] valueStack = this.valueStack;
                    valueStack[top] = null;
                    this.stackTop = stackTop;
                    valueStack[top] = valueStack[8];
                    return 0;
                }
            // Pushes a null, then the initial-state reference from slot 8 above it.
            case 51:
                {
                    Object[] valueStack = this.valueStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    valueStack[stackTop] = null;
                    this.stackTop = stackTop + 2;
                    valueStack[next] = valueStack[8];
                    return 0;
                }
            case 52:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 53:
                this.intStack[this.stackTop++] = 19;
                return 0;
            // Pushes operandLong on the long stack through the shared stackTop.
            case 54:
                longStack[this.stackTop++] = operandLong;
                return 0;
            // Pushes 2 twice, folds them with % and keeps one slot, so the net effect is a single
            // 0 pushed; 2 % 2 is 0.
            case 55:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 2;
                    this.stackTop = stackTop + 2;
                    intStack[next] = 2;
                    int second = this.stackTop = stackTop + 1;
                    intStack[stackTop] %= intStack[second];
                    return 0;
                }
            // Reduces the top int modulo 2, then pops that result and nulls the reference slot at
            // the new top, lowering the depth by one.
            case 56:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 2;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                    int top = this.stackTop = stackTop - 1;
                    this.valueStack[top] = null;
                    return 0;
                }
            // Adds 107 to the top int and pushes a copy of the sum, so x becomes x+107 twice.
            case 57:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 107;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = intStack[stackTop - 1];
                    return 0;
                }
            // Adds 7 to the top int in place.
            case 58:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 7;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                    return 0;
                }
            // Sets the top entry to a null reference and int 0, then pushes another 0, so the
            // depth grows by one.
            case 59:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    this.valueStack[top] = null;
                    int[] intStack = this.intStack;
                    this.stackTop = stackTop;
                    intStack[top] = 0;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 0;
                    return 0;
                }
            // Copies the top int into resultInt without popping it.
            case 60:
                resultInt = this.intStack[this.stackTop - 1];
                return 0;
            case 61:
                this.intStack[this.stackTop++] = 53;
                return 0;
            // Adds 19 to the top int in place.
            case 62:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 19;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                    return 0;
                }
            // Pushes the top int reduced modulo 128 above the original; 300 leaves 300, 44.
            case 63:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = intStack[stackTop - 1];
                    this.stackTop = stackTop + 2;
                    intStack[next] = 128;
                    int second = this.stackTop = stackTop + 1;
                    intStack[stackTop] %= intStack[second];
                    return 0;
                }
            case 64:
                this.intStack[this.stackTop++] = 48;
                return 0;
            // Pushes operandFloat on the float stack through the shared stackTop.
            case 65:
                floatStack[this.stackTop++] = operandFloat;
                return 0;
            // Pushes 48 and then 0 as two separate slots.
            case 66:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 48;
                    this.stackTop = stackTop + 2;
                    intStack[next] = 0;
                    return 0;
                }
            // Adds 65 to the top int and pushes a copy of the sum.
            case 67:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 65;
                    this.stackTop = stackTop;
                    intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = intStack[stackTop - 1];
                    return 0;
                }
            case 68:
                this.intStack[this.stackTop++] = 10;
                return 0;
            // Pushes 0 and then 1 as two separate slots.
            case 69:
                {
                    int[] intStack = this.intStack;
                    int stackTop = this.stackTop;
                    int next = this.stackTop = stackTop + 1;
                    intStack[stackTop] = 0;
                    this.stackTop = stackTop + 2;
                    intStack[next] = 1;
                    return 0;
                }
            // Sets the top entry to a null reference and int 3 without changing the depth.
            case 70:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    this.valueStack[top] = null;
                    int[] intStack = this.intStack;
                    this.stackTop = stackTop;
                    intStack[top] = 3;
                    return 0;
                }
            case 71:
                this.intStack[this.stackTop++] = 82;
                return 0;
            case 72:
                this.intStack[this.stackTop++] = 73;
                return 0;
            // Like opcode 34, it leaves a + b in both slots, then pushes 128 above them; 3 and 4
            // become 7, 7, 128.
            case 73:
                {
                    int stackTop = this.stackTop;
                    int top = stackTop - 1;
                    this.stackTop = top;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] + intStack[top];
                    this.stackTop = stackTop;
                    intStack[top] = intStack[stackTop - 2];
                    this.stackTop = stackTop + 1;
                    intStack[stackTop] = 128;
                    return 0;
                }
            // Computes a % b, then lowers stackTop by two and nulls the reference slot at the new
            // top, so the operands and the result are dropped; a zero divisor still throws
            // ArithmeticException.
            case 74:
                {
                    int stackTop = this.stackTop;
                    int top = this.stackTop = stackTop - 1;
                    int[] intStack = this.intStack;
                    intStack[stackTop - 2] = intStack[stackTop - 2] % intStack[top];
                    int below = this.stackTop = stackTop - 2;
                    this.valueStack[below] = null;
                    return 0;
                }
            case 75:
                this.intStack[this.stackTop++] = 75;
                return 0;
            case 76:
                this.intStack[this.stackTop++] = 86;
                return 0;
            case 77:
                this.intStack[this.stackTop++] = 72;
                return 0;
            case 78:
                this.intStack[this.stackTop++] = 35;
                return 0;
            // An unrecognised opcode changes no state.
            default:
                return opcode;
        }
        return 0;
    }

    /**
     * Holds int entries; like the other typed stacks it has 12 slots, and writing past index 11
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[12];

    private final long[] longStack = new long[12];

    private final float[] floatStack = new float[12];

    private final double[] doubleStack = new double[12];

    private final Object[] valueStack = new Object[12];

    /**
     * Next free index, shared by all five typed stacks; pushes write at it and then increment it.
     */
    private int stackTop;

    /**
     * Read cursor for opcodes 2 and 15; only opcode 1 sets it and each read moves it up by one.
     */
    private int framePointer;

    /**
     * Output of the test, pop and peek opcodes, valid only until the next execute call overwrites
     * it.
     */
    public int            resultInt;

    public Object resultValue;

    /**
     * Input for opcodes 3 and 31; the caller sets it before execute.
     */
    public Object operandValue;

    /**
     * Input for opcodes 1 and 13, giving the slot count to drop or the int to push.
     */
    public int              operandInt;

    public long            operandLong;

    public float   operandFloat;

    public double operandDouble;
}
