package app.wrapper

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class DelegateHolderTest {
    @Test
    fun aPostedMessageReachesTheListenerWithItsPorts() {
        val port = InvocationHandler { _, _, _ -> null }
        val message = InvocationHandler { _, method, _ -> if (method.name == "getPorts") arrayOf(port) else "hello" }
        val replyProxy = InvocationHandler { _, _, args -> (args!![0] as Callable<*>).call() }
        val received = mutableListOf<WebMessageCompat>()
        DelegateHolder(WebViewCompat.WebMessageListener { _, webMessage, _, _, _ -> received += webMessage })
            .onPostMessage(WebView(RuntimeEnvironment.getApplication()), message, Uri.parse("https://localhost"), true, replyProxy)
        assertEquals("hello", received.single().data)
        assertEquals(1, received.single().ports?.size)
        assertSame(port, received.single().ports!![0].invocationHandler)
    }
}
