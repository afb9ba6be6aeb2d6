package com.stripe.stripeterminal.internal.common

/** The adapter of an SDK that runs inside its reader. */
interface Adapter

/** The connection type of the reader in use, if any. */
interface ActiveConnectionTypeProvider
