package com.sdk.recorddata;

/**
 * Immutable snapshot of seven flags; the field names differ from what the resolver puts into them,
 * so check the resolver before relying on a name.
 */
public final class RecordCheckData {

    public final boolean referenceControl;
    public final boolean tc;
    public final boolean arqc;
    public final boolean candidateFlag;
    public final boolean isThird;
    public final boolean onlineRequested;
    public final boolean cardExpired;

    public RecordCheckData(boolean referenceControl, boolean tc, boolean arqc, boolean candidateFlag, boolean isThird, boolean onlineRequested, boolean cardExpired) {

        this.referenceControl = referenceControl;
        this.tc = tc;
        this.arqc = arqc;
        this.candidateFlag = candidateFlag;
        this.isThird = isThird;
        this.onlineRequested = onlineRequested;
        this.cardExpired = cardExpired;
    }
}
