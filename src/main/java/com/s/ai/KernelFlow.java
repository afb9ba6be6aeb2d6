/*
 * Defines how a transaction is started, taken online, continued and moved to its next candidate on
 * a TransactionSession, and how kernel configurators are registered for dispatch.
 */
package com.s.ai;

import selection.KernelKey;

import com.s.kernel.KernelConfigurator;
import com.s.transaction.TransactionSession;

import org.jetbrains.annotations.NotNull;

public interface KernelFlow {
    void startOnline(@NotNull TransactionSession session);

    void startTransaction(@NotNull TransactionSession session);

    void continueTransaction(@NotNull TransactionSession session);

    /**
     * Registered configurators are what the flow's dispatch picks from when it matches card
     * candidates.
     */
    void registerKernel(@NotNull KernelKey key, @NotNull KernelConfigurator configurator);

    void selectNext(@NotNull TransactionSession session);

}
