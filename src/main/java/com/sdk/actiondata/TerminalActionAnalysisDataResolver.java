/*
 * Builds a new TerminalActionAnalysisData from three parts of the processing data on each call.
 * The cryptogram information data gives the AAC and TC decisions. The verification results give
 * the authentication, service, exception-file, ICC-data, expiry and effective-date flags. The card
 * processing requirements give the PID limit and the four configuration choices. Arguments are
 * matched by position, so their order must follow the constructor's parameters.
 */
package com.sdk.actiondata;

import com.core.flags.StatusFlags;
import com.core.model.ByteInfo;
import com.payment.flags.ProcessingFlags;
import com.sdk.tags.ByteFlags;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

public final class TerminalActionAnalysisDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext context) {

        ByteFlags decision = context.processingData().cryptogramInformationData();
        StatusFlags results = context.processingData().getVerificationResults();
        ProcessingFlags configuration = context.processingData().cardProcessingRequirements();

        // Example of the positional mapping: results.secondary bit FIFTH becomes
        // requestedServiceNotAllowed, bit SEVENTH becomes expiredApplication and bit SIXTH becomes
        // applicationNotEffectiveYet, while results.primary bit SIXTH becomes iccDataMissing.
        return new TerminalActionAnalysisData(
                decision.noneSet,
                configuration.pidLimitReached(),
                results.isEighth(),
                results.isThird(),
                decision.seventhOnly,
                configuration.secondByte.isSet(ByteInfo.BitPosition.SIXTH),
                configuration.secondByte.isSet(ByteInfo.BitPosition.SEVENTH),
                results.secondary.isSet(ByteInfo.BitPosition.FIFTH),
                results.isFifth(),
                results.primary.isSet(ByteInfo.BitPosition.SIXTH),
                results.secondary.isSet(ByteInfo.BitPosition.SEVENTH),
                configuration.secondByte.isSet(ByteInfo.BitPosition.THIRD),
                configuration.secondByte.isSet(ByteInfo.BitPosition.FOURTH),
                results.secondary.isSet(ByteInfo.BitPosition.SIXTH)
        );
    }
}
