package app.dispatch;

import io.sentry.hints.Retryable;
import io.sentry.util.HintUtils;

/**
 * Flag 0 is AsyncHttpTransport's lambda, any other flag RateLimiter's (their bodies: the lambdas
 * are private in Sentry). Both set the hint's retry flag to the boolean, passed through unchanged,
 * so accept does not need to look at the flag.
 */
final public class RetryableConsumer implements HintUtils.SentryConsumer {
    public final int flag;
    public final boolean kind;

    /**
     * Arguments are (boolean, int), the reverse of the field declaration order.
     */
    public RetryableConsumer(boolean kind, int flag) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        ((Retryable) object).setRetry(this.kind);
    }
}
