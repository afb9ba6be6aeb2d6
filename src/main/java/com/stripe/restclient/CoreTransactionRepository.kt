package com.stripe.restclient

/** The transaction in progress, as the REST client sees it. */
interface CoreTransactionRepository
