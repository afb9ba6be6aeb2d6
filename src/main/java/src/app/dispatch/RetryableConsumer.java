package app.dispatch;

import io.sentry.hints.Retryable;
import io.sentry.util.HintUtils;

/**
 * Flag 0 is AsyncHttpTransport's lambda, any other flag RateLimiter's (their bodies: the lambdas
 * are private in Sentry). Both set the hint's retry flag to the boolean, passed through unchanged.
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
        switch (this.flag) {
            case 0:
                ((Retryable) object).setRetry(this.kind);
                return;
        }
        ((Retryable) object).setRetry(this.kind);
    }
}
