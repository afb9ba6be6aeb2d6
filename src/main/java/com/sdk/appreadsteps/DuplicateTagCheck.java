/*
 * Fails the step when any tag appears more than once across the state's readTlvs and the
 * processing data's TLVs taken together; otherwise it completes the step.
 */
package com.sdk.appreadsteps;

import com.s.pipeline.StepErrors;
import com.s.resolver.Variant;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.appreaddata.AppReadState;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DuplicateTagCheck implements ProcessingStep {

    @Override
    public final void run(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        Iterable tlvs = CollectionsKt.plus(((AppReadState) context.getState()).readTlvs, context.getProcessingData().getTlvs());
        ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tlvs, 10));
        for (Tlv aTlv : (Iterable<Tlv>) tlvs) {
            tags.add(aTlv.getTag());
        }

        Set set = new LinkedHashSet<>();
        ArrayList list = new ArrayList<>();
        for (String twice : (ArrayList<String>) tags) {
            // Set.add returns false on a repeat, so each extra occurrence lands in list; the set
            // keeps first-seen order.
            if (!set.add(twice)) {
                list.add(twice);
            }
        }

        // Example: tags 5A, 57, 5A give a set of two against three tags, so the step fails; no
        // tags at all gives 0 == 0 and the step completes.
        if (tags.size() == set.size()) {
            context.completeStep();
            return;
        }
        StepErrors.Companion.fail(context, Variant.SECOND, null, false, 6);
    }


}
