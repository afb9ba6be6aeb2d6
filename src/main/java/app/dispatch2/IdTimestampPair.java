/*
 * Immutable value pairing an int request id with a long millisecond value, both set once in the
 * constructor.
 */
package app.dispatch2;

final public class IdTimestampPair {
    public final int requestId;
    public final long deadlineMillis;

    public IdTimestampPair(int requestId, long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
        this.requestId = requestId;
    }
}
