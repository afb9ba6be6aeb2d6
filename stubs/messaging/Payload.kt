// Stand-in for the string or array-buffer WebMessageCompat of androidx.webkit 1.6+; the served webkit
// 1.4.0 carries strings only; see README.md.
package messaging

import androidx.webkit.WebMessageCompat

class Payload private constructor(data: String?, val arrayBuffer: ByteArray?) : WebMessageCompat(data) {
    constructor(data: String?) : this(data, null)
    constructor(arrayBuffer: ByteArray) : this(null, arrayBuffer)
}
