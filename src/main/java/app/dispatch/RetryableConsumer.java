package app.dispatch;

import io.sentry.hints.Retryable;
import io.sentry.util.HintUtils;

/**
 * Kind 0 is AsyncHttpTransport's lambda, any other kind RateLimiter's (their bodies: the lambdas
 * are private in Sentry). Both set the hint's retry flag to retry, passed through unchanged,
 * so accept does not need to look at the kind.
 */
final public class RetryableConsumer implements HintUtils.SentryConsumer {
    public final int kind;
    public final boolean retry;

    /**
     * Arguments are (boolean, int), the reverse of the field declaration order.
     */
    public RetryableConsumer(boolean retry, int kind) {
        this.kind = kind;
        this.retry = retry;
    }

    @Override
    public final void accept(Object object) {
        ((Retryable) object).setRetry(this.retry);
    }
}
