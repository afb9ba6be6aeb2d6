/*
 * A one-method contract through which a kernel installs its processing steps into a KernelSetup.
 */
package com.s.kernel;

import com.s.setup.KernelSetup;

import org.jetbrains.annotations.NotNull;

public interface KernelConfigurator {
    void configure(@NotNull KernelSetup kernelSetup);
}
