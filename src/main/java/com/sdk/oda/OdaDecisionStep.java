/*
 * Chooses which check flow runs for offline data authentication, using the cryptogram information
 * flags, the OdaData state and the card's cryptogram. One route runs the short CryptogramFlowStep
 * sub-flow, and only when card data exists. The other runs the full chain over the filtered card
 * tags.
 */
package com.sdk.oda;

import com.s.pipeline.StepErrors;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.afl.AflLengthCheckStep;
import com.sdk.closing.PanSequenceNumberCheck;
import com.sdk.common.Track2EquivalentDataCheck;
import com.sdk.common.CryptogramInformationDataCheck;
import com.sdk.cryptogram.CryptogramFlowStep;
import com.sdk.cryptogram.SignedDynamicDataCheckStep;
import com.s.resolver.Holder;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.sdk.flow.FlowCallback;
import com.sdk.odadata.OdaData;
import com.sdk.tags.TagDataResolver;
import com.sdk.tvr.TvrValidationFlowStep;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class OdaDecisionStep implements ProcessingStep {

    /**
     * A range holding the single value 8, passed to the TVR tag check on the cryptogram.
     */
    private final IntRange tvrRange = new IntRange(8, 8);

    @Override
    public final void execute(FlowCallback callback, Object data) {
        ProcessingStep.DefaultImpls.executeStep(this, callback, (SdkContext) data);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        // If either the seventhOnly flag is set or the ODA data is already completed, the full
        // chain is skipped.
        boolean seventhOnly = context.getProcessingData().cryptogramInformationData().seventhOnly;
        boolean completed = ((OdaData)(context.getData())).completed;
        if (seventhOnly || completed) {
            // Checked here as well as inside CryptogramFlowStep, so a missing card fails before
            // the Holder sub-flow is started.
            if (context.getProcessingData().cardData == null) {
                StepErrors.Companion.fail(context, 0, null, false, 7);
                return;
            }
            // The Holder wraps the processing data; CryptogramFlowStep then resolves its own tag
            // set.
            context.runFlow(new Holder(context.getProcessingData()), new StepChain()
                .add(new CryptogramFlowStep()));
            return;
        }
        boolean odaForOnlineAuthorisationSupported = ((OdaData)(context.getData())).qualifiers.isOdaForOnlineAuthorisationSupported();
        boolean eighthOnly = context.getProcessingData().cryptogramInformationData().eighthOnly;
        ProcessingData p = context.getProcessingData();
        EmvTag cryptogramTag;
        cryptogramTag = EmvTag.APPLICATION_CRYPTOGRAM;
        Tlv tlv = p.findTlv(cryptogramTag.getTag());
        // The content stays null both when the tag is missing and when it has no content, and the
        // two cases are treated the same below.
        byte[] content = null;
        if (tlv != null) {
            content = tlv.getContent();
        }
        // The full chain runs unless all three hold: ODA for online is supported, eighthOnly is
        // set, and no cryptogram content exists. For example, supported, eighthOnly and a null
        // cryptogram skip to the fallback; any present cryptogram runs the chain.
        if (!odaForOnlineAuthorisationSupported || !eighthOnly || content != null) {
            // The TVR flow runs first on the cryptogram tag, then SDAD, CID, Track 2, PAN sequence
            // number and AFL length.
            context.runFlow(new TagDataResolver(), new StepChain()
                .add(new TvrValidationFlowStep(cryptogramTag, tvrRange))
                .add(new SignedDynamicDataCheckStep())
                .add(new CryptogramInformationDataCheck())
                .add(new Track2EquivalentDataCheck())
                .add(new PanSequenceNumberCheck())
                .add(new AflLengthCheckStep()));
            return;
        }
        // This is the remaining case: the short cryptogram flow, behind the same card-data guard.
        if (context.getProcessingData().cardData == null) {
            StepErrors.Companion.fail(context, 0, null, false, 7);
            return;
        }
        context.runFlow(new Holder(context.getProcessingData()), new StepChain()
            .add(new CryptogramFlowStep()));
    }
}
