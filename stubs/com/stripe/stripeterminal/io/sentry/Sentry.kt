// Stand-in for the payment SDK's relocated Sentry logger and options (no registry serves the relocated package); see README.md.
package com.stripe.stripeterminal.io.sentry

/** Where the SDK's diagnostics go. */
fun interface ILogger {
    fun log(message: String)
}

class SentryOptions {
    /** Called with each event before it is sent. */
    interface BeforeSendCallback
}
