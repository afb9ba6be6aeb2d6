package com.stripe.uuid

/** Makes the ids of requests and records. */
interface UuidGenerator
