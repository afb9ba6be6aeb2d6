/*
 * Filled by RecordCheckDataResolver for the steps RecordChain runs. It defines no equals or
 * hashCode, so two snapshots compare by identity.
 */
package com.sdk.recorddata;

/**
 * Immutable snapshot of the seven flags the record steps read.
 */
public final class RecordCheckData {

    public final boolean onlineCryptogramRequired;
    /**
     * tc and arqc are separate flags, filled from seventhOnly and eighthOnly of the cryptogram
     * information data.
     */
    public final boolean tc;
    public final boolean arqc;
    /**
     * False when no candidate is selected.
     */
    public final boolean deferredAuthorizationSupported;
    public final boolean cdaFailed;
    public final boolean onlineRequested;
    public final boolean odaNotPerformed;

    public RecordCheckData(boolean onlineCryptogramRequired, boolean tc, boolean arqc, boolean deferredAuthorizationSupported, boolean cdaFailed, boolean onlineRequested, boolean odaNotPerformed) {

        this.onlineCryptogramRequired = onlineCryptogramRequired;
        this.tc = tc;
        this.arqc = arqc;
        this.deferredAuthorizationSupported = deferredAuthorizationSupported;
        this.cdaFailed = cdaFailed;
        this.onlineRequested = onlineRequested;
        this.odaNotPerformed = odaNotPerformed;
    }
}
