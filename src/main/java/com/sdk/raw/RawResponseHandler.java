/*
 * Passes successful response bytes through unparsed as a RawResponse and reports failures as a
 * plain ApduError. It also keeps a static thread-id cache that all instances share.
 */
package com.sdk.raw;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RawResponseHandler implements com.sdk.handler.ResponseHandler<Object, ApduError> {
    public static int cachedThreadId;
    public static int callCount;

    // Refreshes the cached thread id once every 6570838 calls.
    public static int threadId() {
        int i = callCount;
        callCount = i + 1;
        // Counts 0, 6570838, 13141676 and so on refresh the cache. Every other call returns the
        // stored id. Because the first call, at count 0, always refreshes, the cache is filled
        // before it is ever reused.
        if (i % 6570838 != 0) {
            return cachedThreadId;
        }
        int myTid = android.os.Process.myTid();
        cachedThreadId = myTid;
        return myTid;
    }

    @Override // com.sdk.handler.ResponseParser
    public final Object parse(byte[] data) {
        return new com.sdk.response.RawResponse(data);
    }

    @Override // com.sdk.handler.ErrorFactory
    @NotNull
    public final ApduError createError(@Nullable byte[] data) {
        return new ApduError(data);
    }
}
