package com.sdk.actiondata;

import com.sdk.bits.BitFlags;
import com.sdk.config.TerminalConfiguration;
import com.sdk.cryptogram.CryptogramDecision;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.verification.VerificationResults;

/**
 * Builds TerminalActionAnalysisData from the cryptogram decision, verification results and
 * terminal configuration.
 */
public final class TerminalActionAnalysisDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext ks) {

        CryptogramDecision decision = ks.processingData().m();
        VerificationResults results = ks.processingData().i();
        TerminalConfiguration configuration = ks.processingData().k();

        // Arguments are positional and match the constructor order, so cdaFailed takes isThird,
        // and the option bits sixth, seventh, third and fourth fill the interface-switch,
        // online-on-CDA, decline-if-expired and online-if-expired flags.
        TerminalActionAnalysisData TAAData = new TerminalActionAnalysisData(
                decision.aac,
                configuration.pidLimitReached(),
                results.odaNotPerformed(),
                results.isThird(),
                decision.tc,
                configuration.options.isSet(BitFlags.Bit.SIXTH),
                configuration.options.isSet(BitFlags.Bit.SEVENTH),
                results.applicationFlags.isSet(BitFlags.Bit.FIFTH),
                results.onExceptionFile(),
                results.iccFlags.isSet(BitFlags.Bit.SIXTH),
                results.applicationFlags.isSet(BitFlags.Bit.SEVENTH),
                configuration.options.isSet(BitFlags.Bit.THIRD),
                configuration.options.isSet(BitFlags.Bit.FOURTH),
                results.applicationFlags.isSet(BitFlags.Bit.SIXTH)
        );
        return TAAData;
    }
}
