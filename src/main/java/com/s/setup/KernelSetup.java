package com.s.setup;

import com.s.chain.Chain;

import org.jetbrains.annotations.NotNull;

/** Where a kernel configurator installs its steps: they run at once, nested in the setup's flow. */
public interface KernelSetup {
    void setSteps(@NotNull Chain<?> steps);
}
