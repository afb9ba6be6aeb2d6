// Stand-in for datatransport's CCT backend request settings and response under the names the merged lambdas use (R8-renamed library internals); see README.md.
package backend

import app.wrapper.DelegateHolder
import java.net.URL

/** The read timeout and the holder of the JSON encoder configuration. */
class BackendRequestConfig(@JvmField val readTimeout: Int, @JvmField val encoderHolder: DelegateHolder)

/** A status code, the redirect target of a 301/302/307, and the wait the server asked for. */
class BackendResponse(@JvmField val code: Int, @JvmField val redirect: URL?, @JvmField val waitMillis: Long)
