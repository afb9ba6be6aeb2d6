package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListener

/** The terminal's current state; here, the listener of the connected mobile reader. */
class TerminalStatusManager {
    @Volatile
    private var proxyReaderListener: ProxyReaderListener? = null

    /** The connected mobile reader's listener, or null when none is connected. */
    fun getProxyReaderListener(): ProxyReaderListener? = proxyReaderListener

    fun setProxyReaderListener(listener: ProxyReaderListener?) {
        proxyReaderListener = listener
    }
}
