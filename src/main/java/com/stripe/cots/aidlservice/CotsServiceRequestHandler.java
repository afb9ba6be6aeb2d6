package com.stripe.cots.aidlservice;

/** The request handler that the service's component provides and the service answers through. */
public interface CotsServiceRequestHandler extends CotsRequestHandler {}
