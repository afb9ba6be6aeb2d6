package com.stripe.stripeterminal.dagger

import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackend
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackendFactory

/**
 * Activation backend factory that hands back the given backend unchanged.
 */
internal class PassThroughActivationBackendFactory : ActivationBackendFactory {
    /**
     * The delegate is returned as is, so activation goes straight to the given backend.
     */
    override fun create(delegate: ActivationBackend): ActivationBackend = delegate
}
