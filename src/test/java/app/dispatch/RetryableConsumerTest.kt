package app.dispatch

import io.sentry.hints.Retryable
import io.sentry.util.HintUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RetryableConsumerTest {
    private class Envelope(private var retry: Boolean) : Retryable {
        override fun isRetry() = retry
        override fun setRetry(retry: Boolean) { this.retry = retry }
    }

    @Suppress("UNCHECKED_CAST") // a raw SentryConsumer in Java
    private fun send(hint: Retryable, consumer: RetryableConsumer) = HintUtils.runIfHasType(
        HintUtils.createWithTypeCheckHint(hint), Retryable::class.java, consumer as HintUtils.SentryConsumer<Retryable>)

    @Test
    fun aFailedSendMarksTheHintsRetryFlag() {
        val dropped = Envelope(true)
        val kept = Envelope(false)
        send(dropped, RetryableConsumer(false, 0))
        send(kept, RetryableConsumer(true, 1))
        assertFalse(dropped.isRetry)
        assertTrue(kept.isRetry)
    }
}
