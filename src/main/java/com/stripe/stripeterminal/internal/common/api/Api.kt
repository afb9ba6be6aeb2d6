package com.stripe.stripeterminal.internal.common.api

/** The SDK's client of the payment backend. */
interface ApiClient

/** Builds the backend requests. */
interface ApiRequestFactory
