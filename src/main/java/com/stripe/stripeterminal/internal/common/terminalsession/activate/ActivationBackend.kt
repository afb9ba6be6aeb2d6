package com.stripe.stripeterminal.internal.common.terminalsession.activate

/** Where a reader's activation request is sent. */
interface ActivationBackend

/** Wraps the activation backend, e.g. to route or record its requests. */
interface ActivationBackendFactory {
    fun create(delegate: ActivationBackend): ActivationBackend
}
