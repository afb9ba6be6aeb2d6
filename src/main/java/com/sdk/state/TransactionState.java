package com.sdk.state;

/** The transaction's state as the completion checks read it. */
public final class TransactionState {
    public final boolean cardExpired;
    public final boolean dashboardOpen;
    public final boolean onlineRequested;

    public TransactionState(boolean cardExpired, boolean dashboardOpen, boolean onlineRequested) {
        this.cardExpired = cardExpired;
        this.dashboardOpen = dashboardOpen;
        this.onlineRequested = onlineRequested;
    }
}
