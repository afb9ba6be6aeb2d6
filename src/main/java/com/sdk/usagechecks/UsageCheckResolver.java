/*
 * Decides whether the transaction is domestic and pairs that with the card's usage control for the
 * usage checks.
 */
package com.sdk.usagechecks;

import com.s.du.HexCodec;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.processing.ProcessingRestrictionsData;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class UsageCheckResolver implements Resolver {

    public UsageCheckResolver(@NotNull ProcessingRestrictionsData restrictionData) {
        this.restrictionData = restrictionData;
    }

    @NotNull
    private final ProcessingRestrictionsData restrictionData;


    @Override
    public final Object resolve(SdkContext context) {
        ProcessingRestrictionsData data = this.restrictionData;
        byte[] issuerCountryCode = data.issuerCountryCode;
        // Domestic means the hex-encoded issuer country equals the terminal country code with case
        // counted, as bytes 01 23 matching "0123"; a missing issuer code matches only a null
        // terminal code.
        return new UsageCheckData(StringsKt.equals(issuerCountryCode != null ? HexCodec.encode(issuerCountryCode) : null,
                data.terminalCountryCode, false), data.applicationUsageControl);
    }
}
