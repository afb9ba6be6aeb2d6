/*
 * Declares the operations a reader-service request handler must provide. Each method takes one
 * non-null request object and returns a non-null response object of its paired type, covering
 * reader activation, discovery, update and disconnection, payment method collection and its
 * cancellation or simulation, non-card confirmation, charge attempt changes, PIN collection, test
 * parameters and stopping the server. Implementations decide how each request is served, and
 * callers get a typed response back for every call.
 */
package com.stripe.cots.aidlservice;

import org.jetbrains.annotations.NotNull;

public interface CotsRequestHandler {
    @NotNull
    public com.stripe.cots.aidlservice.CotsActivateReaderResponse activateReader(@NotNull()
    com.stripe.cots.aidlservice.CotsActivateReaderRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsDisconnectReaderResponse disconnectReader(@NotNull()
    com.stripe.cots.aidlservice.CotsDisconnectReaderRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsCollectPaymentMethodResponse collectPaymentMethod(@NotNull()
    com.stripe.cots.aidlservice.CotsCollectPaymentMethodRequest input);
    
    /**
     * This is the only operation that declares InterruptedException, so a caller must handle or
     * pass on thread interruption here, while every other method in this interface declares no
     * checked exception.
     */
    @NotNull
    public com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse simulatedCollectPaymentMethod(@NotNull()
    com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest input) throws java.lang.InterruptedException;
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodResponse cancelCollectPaymentMethod(@NotNull()
    com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationResponse handleNonCardPaymentMethodConfirmation(@NotNull()
    com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsChargeAttemptChangedResponse chargeAttemptChanged(@NotNull()
    com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsUpdateReaderResponse updateReader(@NotNull()
    com.stripe.cots.aidlservice.CotsUpdateReaderRequest input);
    
    /**
     * Takes a request carrying end-to-end test settings and, like its siblings, must return a
     * non-null response rather than null even when nothing changes.
     */
    @NotNull
    public com.stripe.cots.aidlservice.CotsSetEndToEndTestParametersResponse setEndToEndTestParameters(@NotNull()
    com.stripe.cots.aidlservice.CotsSetEndToEndTestParametersRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsCollectPinResponse collectPin(@NotNull()
    com.stripe.cots.aidlservice.CotsCollectPinRequest input);
    
    @NotNull
    public com.stripe.cots.aidlservice.CotsDiscoverReaderResponse discoverReader(@NotNull()
    com.stripe.cots.aidlservice.CotsDiscoverReaderRequest input);
    
    /**
     * Asks the handler to stop the server side of the service; an implementation still has to
     * build and return the non-null response object before the shutdown.
     */
    @NotNull
    public com.stripe.cots.aidlservice.CotsKillAidlServerResponse killAidlServer(@NotNull()
    com.stripe.cots.aidlservice.CotsKillAidlServerRequest input);
}
