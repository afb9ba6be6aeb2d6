package app.dispatch2

import app.components.DeferredHandler
import app.components.DeferredProvider
import app.inject.ResultFuture
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostedTokenRunnableTest {
    @Test
    fun aProvidedValueIsHandedToTheWaitingHandler() {
        val handed = mutableListOf<ResultFuture>()
        val holder = DeferredProvider(DeferredHandler { handed += it })
        val value = ResultFuture { "value" }
        PostedTokenRunnable(5, holder, value).run()
        assertSame(value, holder.state)
        assertSame(value, handed.single())
    }
}
