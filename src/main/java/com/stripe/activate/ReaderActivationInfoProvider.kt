package com.stripe.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/** What a reader's activation request carries for a connection configuration. */
interface ReaderActivationInfoProvider {
    fun getInfo(connectionConfiguration: ConnectionConfiguration): ReaderActivationInfo
}
