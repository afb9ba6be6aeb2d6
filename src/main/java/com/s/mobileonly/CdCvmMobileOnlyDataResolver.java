/*
 * Gathers the seven CDCVM mobile-only inputs that the CDCVM rules read, from four places. These
 * are the CVM flags, the card processing-requirement bits, the terminal transaction qualifiers and
 * the terminal capabilities in the SDK configuration.
 */
package com.s.mobileonly;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.payment.flags.CvmFlags;
import com.payment.flags.ProcessingFlags;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class CdCvmMobileOnlyDataResolver implements Resolver {
    @Override
    public final Object resolve(SdkContext sdkContext) {
        ProcessingData data = sdkContext.getProcessingData();

        // Each call builds its flag objects afresh from the shared processing data.
        CvmFlags cvmFlags = data.cvmFlags();
        ProcessingFlags flags = sdkContext.getProcessingData().cardProcessingRequirements();
        TerminalTransactionQualifiers qualifiers = sdkContext.getProcessingData().terminalTransactionQualifiers();
        // Arguments follow the constructor order, failed before performed. Fallback-to-signature
        // is byte 1 bit SECOND, and fallback-to-no-CVM is byte 1 bit FIRST of the processing
        // requirements.
        return new CdCvmMobileOnlyData(
                cvmFlags.ccvPerformedAndFailed,
                cvmFlags.ccvPerformed,
                flags.isSecondFlagSet(),
                qualifiers.isSignatureSupported(),
                flags.isFirstFlagSet(),
                sdkContext.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(),
                qualifiers.isCvmRequired());
    }
}
