// Stand-in for the string or array-buffer WebMessageCompat of androidx.webkit 1.6+; the served webkit
// 1.4.0 carries strings only; see README.md.
package messaging

import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat

class Payload private constructor(data: String?, val arrayBuffer: ByteArray?, ports: Array<WebMessagePortCompat?>?) :
    WebMessageCompat(data, ports) {
    constructor(data: String?, ports: Array<WebMessagePortCompat?>?) : this(data, null, ports)
    constructor(arrayBuffer: ByteArray, ports: Array<WebMessagePortCompat?>?) : this(null, arrayBuffer, ports)
}
