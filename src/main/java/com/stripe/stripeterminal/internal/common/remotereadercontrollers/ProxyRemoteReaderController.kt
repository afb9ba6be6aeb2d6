package com.stripe.stripeterminal.internal.common.remotereadercontrollers

/** Sends commands to a reader that another device controls. */
interface ProxyRemoteReaderController
