// Stand-in for the in-app browser plugin's internals under their R8 names (no registry serves them so); see README.md.
package ee.forgr.capacitor_inappbrowser

import com.getcapacitor.JSObject

/** A screenshot request's answer: m with the image, p with an error. */
open class Z_2 {
    var result: JSObject? = null
        private set
    var error: String? = null
        private set

    open fun m(result: JSObject?) {
        this.result = result
    }

    open fun p(error: String) {
        this.error = error
    }
}
