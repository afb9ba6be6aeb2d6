package com.s.ek;

import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Client that sends RPC requests and returns their responses.
 */
public interface RpcClient {

    /**
     * Listener interface of this client.
     */
    interface Listener {
    }

    /**
     * Adds a listener.
     *
     * @param listener the listener to add.
     */
    void addListener(@NotNull Listener listener);

    /**
     * Sends the given {@code payload} for the given method and returns the response.
     *
     * @param methodId the method to call
     * @param context the request context
     * @param payload the request payload
     * @return the {@link RpcResponse} of the call
     * @throws RpcException if the request fails
     */
    @NotNull RpcResponse call(@NotNull String methodId, @NotNull AidlRequestContext context, @NotNull byte[] payload) throws RpcException;

}
