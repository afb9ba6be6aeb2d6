/*
 * Processing step that picks how to validate the card identifier from two flags in the processing
 * data. With kFlag, the identifier held in n must equal the recovered data in the state before the
 * tag check runs; with only lFlag, just the tag check runs; with neither, the step proceeds
 * unchecked. Any mismatch marks a failure and terminates the chain.
 */
package com.sdk.checks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.card.CardId;
import com.sdk.chain.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.state.ProcessingState;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class CardIdCheck implements ProcessingStep {
    @Override
    public final void execute(Callback2 callback2, Object value) {
        ProcessingStep.DefaultImpls.execute(this, callback2, (SdkContext) value);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        ProcessingData data = context.getData();
        // kFlag is tested first, so when both flags are set the recovered-data comparison also
        // applies before the tag check.
        if (data.kFlag) {
            // Arrays.equals is true when both arrays are null, so two null values pass this
            // comparison.
            boolean equals = Arrays.equals(context.getData().n.cardIdentifier, ((ProcessingState) context.getState()).recoveredData);
            byte[] recoveredData = ((ProcessingState) context.getState()).recoveredData;
            byte[] cardIdentifier = context.getData().n.cardIdentifier;
            if (equals) {
                checkCardId(context);
                return;
            }
            decline(context);
            return;
        }
        if (data.lFlag) {
            checkCardId(context);
            return;
        }
        context.proceed();
    }

    private static void decline(SdkContext<ProcessingState> context) {
        // The failure is recorded before terminating so it is in place when the chain stops.
        context.getData().i().markFailure();
        context.terminate();
    }

    // Compares the card id tag content with the tail of the stored card id.
    private static void checkCardId(SdkContext<ProcessingState> context) {
        boolean matches;
        ProcessingData data = context.getData();
        Tlv tlv = data.findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CARD_ID.getTag());
        byte[] content = tlv != null ? tlv.getContent() : null;
        CardId cardId = data.p();
        byte[] tail = cardId != null ? cardId.tail : null;
        // A missing tag or missing stored card id declines instead of proceeding.
        if (content == null || tail == null) {
            matches = false;
        } else {
            // Byte-for-byte comparison; arrays of different length never match.
            matches = Arrays.equals(tail, content);
        }
        if (matches) {
            context.proceed();
        } else {
            decline(context);
        }
    }
}
