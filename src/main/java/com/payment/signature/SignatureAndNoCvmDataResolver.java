/*
 * Builds a SignatureAndNoCvmData from three sources: the card's processing-requirement bits, the
 * terminal transaction qualifiers and the terminal capabilities in the SDK configuration.
 */
package com.payment.signature;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.core.model.ByteInfo;
import com.payment.flags.ProcessingFlags;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class SignatureAndNoCvmDataResolver implements Resolver {
    @Override
    public final Object resolve(SdkContext sdkContext) {
        ProcessingFlags flags = sdkContext.getProcessingData().cardProcessingRequirements();
        TerminalTransactionQualifiers qualifiers = sdkContext.getProcessingData().terminalTransactionQualifiers();
        // Arguments follow the constructor order. Signature-required is byte 0 bit SEVENTH,
        // fallback-to-signature is byte 1 bit SECOND, fallback-to-no-CVM is byte 1 bit FIRST, and
        // CDCVM-performed is byte 0 bit FIFTH.
        return new SignatureAndNoCvmData(
                flags.isFirstSeventhFlagSet(),
                qualifiers.isSignatureSupported(),
                flags.isSecondFlagSet(),
                qualifiers.isConsumerDeviceCvmSupported(),
                flags.isFirstFlagSet(),
                sdkContext.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(),
                flags.firstByte.isSet(ByteInfo.BitPosition.FIFTH)
        );
    }
}
