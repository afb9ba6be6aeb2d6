package com.sdk.transaction;

import java.util.List;

/**
 * The kernel session as the card reader's outcome relay closes it: finished, released, and its
 * records cleared once the outcome is handed on.
 */
public interface TransactionSession extends com.s.transaction.TransactionSession {
    void finish();

    void release();

    List<?> getRecords();
}
