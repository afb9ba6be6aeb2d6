package app.dispatch;

import com.stripe.stripeterminal.io.sentry.hints.Retryable;
import com.stripe.stripeterminal.io.sentry.transport.AsyncHttpTransport;
import com.stripe.stripeterminal.io.sentry.transport.RateLimiter;
import com.stripe.stripeterminal.io.sentry.util.HintUtils;

/**
 * Only flag 0 routes to AsyncHttpTransport, and any other flag value goes to RateLimiter. The
 * boolean is passed through unchanged.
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
                AsyncHttpTransport.G(this.kind, (Retryable) object);
                return;
        }
        RateLimiter.a(this.kind, (Retryable) object);
    }
}
