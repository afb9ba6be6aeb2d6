/*
 * One handler type that both parses successful responses and builds typed errors.
 */
package com.sdk.handler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ResponseHandler<T, F extends ApduError> extends ResponseParser<T>, ErrorFactory<F> {
}
