package com.sdk.usagechecks;

import com.sdk.restrictions.UsageControl;

import org.jetbrains.annotations.NotNull;

/** What the usage checks read: whether the card was issued in the terminal's country, and its usage control. */
public final class UsageCheckData {
    public final boolean domestic;
    @NotNull
    public final UsageControl usageControl;

    public UsageCheckData(boolean domestic, @NotNull UsageControl usageControl) {
        this.domestic = domestic;
        this.usageControl = usageControl;
    }
}
