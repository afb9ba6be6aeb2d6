/*
 * Checks the Application Cryptogram with the outcome inverted: finding it fails the flow, and a
 * rejection lets the chain continue. CryptogramFlowStep relies on this to skip the CID check
 * whenever a cryptogram exists.
 */
package com.sdk.cryptogram;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CryptogramPresentStep extends RangedTlvCheckStep<TlvData> {

    @Override
    @NotNull
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        // The tag is one of those TagDataResolver keeps, so the check sees it only if the card
        // supplied it.
        return context.getData().getTlv(EmvTag.APPLICATION_CRYPTOGRAM.getTag());
    }

    @Override
    @NotNull
    public final String getTlvName() {
        return "IsApplicationCryptogramPresentStep";
    }

    public CryptogramPresentStep() {
        // No range and no validator are given, so the base class's default acceptance decides the
        // outcome.
        super(null, null, 3);
    }

    @Override
    public final void onTlvAccepted(@NotNull Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // Finding the cryptogram ends the flow, so the CID check after this one is skipped.
        StepErrors.Companion.fail(context, Variant.SECOND, null, false, 6);
    }

    /**
     * A rejection, including a null tlv, is not an error here; the chain moves on to the next
     * check.
     */
    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        context.proceed();
    }
}
