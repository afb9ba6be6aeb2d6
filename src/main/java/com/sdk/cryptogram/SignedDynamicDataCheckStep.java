/*
 * Fails the flow with a prompt to insert, swipe or try another card when Signed Dynamic
 * Application Data is accepted, and lets the chain go on when it is rejected. It also keeps a
 * static uptime cache in two fields shared by every instance.
 */
package com.sdk.cryptogram;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import android.os.SystemClock;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignedDynamicDataCheckStep extends RangedTlvCheckStep<TlvData> {

    /**
     * Holds the last uptime read in milliseconds, cut down to an int.
     */
    public static int cachedTime;

    /**
     * Counts calls to elapsedTime across all instances; the cache is refreshed whenever this count
     * is a multiple of the period.
     */
    public static int callCount;

    // Refreshes the cached uptime once every 5685291 calls.
    public static int elapsedTime() {
        // The call count is read before it is incremented, so the very first call (count 0) always
        // loads the clock. Calls 1 through 5685290 return that cached value, and call 5685291
        // refreshes it again.
        int i = callCount;
        if (i % 5685291 == 0) {
            // The cast keeps only the low 32 bits of the long uptime, so values beyond
            // Integer.MAX_VALUE milliseconds (about 24.8 days) wrap to negative numbers.
            cachedTime =
                (int) SystemClock.elapsedRealtime();
        }
        callCount = i + 1;
        return cachedTime;
    }

    @Override
    @NotNull
    public final Tlv readTlv(@NotNull SdkContext<TlvData> context) {
        return context.getData().getTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag());
    }

    @Override
    @NotNull
    public final String getTlvName() {
        return "SignedDynamicApplicationDataCheck";
    }

    public SignedDynamicDataCheckStep() {
        // There is no range and no validator, just as in CryptogramPresentStep.
        super(null, null, 3);
    }

    @Override
    public final void onTlvAccepted(@NotNull Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // Unlike the plain cryptogram failure, this one carries a message identifier asking the
        // cardholder for another way to present the card.
        StepErrors.Companion.fail(context,
            Variant.SECOND,
            UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
            false,
            4);
    }

    @Override
    public final void onTlvRejected(@Nullable Tlv tlv, @NotNull SdkContext<TlvData> context) {
        // A missing or rejected SDAD does not stop the flow.
        context.proceed();
    }
}
