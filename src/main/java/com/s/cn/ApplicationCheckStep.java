package com.s.cn;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.LazyValue;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.callback.Callback2;
import com.sdk.card.CardSettings;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Continues only when the selected TLV holds the expected value and the card settings
 * allow the application; otherwise clears the check result and stops the flow.
 */
public final class ApplicationCheckStep implements ProcessingStep {

    private final byte expectedValue;

    public ApplicationCheckStep() {
        // The selected TLV must hold exactly the single byte 2.
        expectedValue = 2;
    }

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * @param sdkContext
     *         of the current execution.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        ProcessingData data = sdkContext.getProcessingData();
        Tlv tlv = data.getSelectedTlv();
        CardSettings settings = data.getCardSettings();
        if (tlv != null) {
            tlv.getContent();
        }
        if (tlv != null) {
            byte[] content = tlv.getContent();
            // An empty content, a longer array or null settings all fail the check.
            if (content != null && Arrays.equals(content, new byte[]{expectedValue}) && settings != null && settings.applicationAllowed) {
                sdkContext.proceed();
                return;
            }
        }
        LazyValue checkResult = data.checkResult;
        // Marks the check result as initialized with a null value before stopping.
        checkResult.value = null;
        checkResult.initialized = true;
        // Reached for a null TLV as well as for a failed check.
        sdkContext.stop();
    }
}
