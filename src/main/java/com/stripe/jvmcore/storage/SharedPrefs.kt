package com.stripe.jvmcore.storage

/** The SDK's shared preferences. */
interface SharedPrefs
