/*
 * Checks each tag from OptionalTags.ALL against its length format and copies the content of each
 * valid one into the matching SecureKey of the transaction's dataObjectList, then continues the
 * flow. sampleMaxMemory keeps a static call counter and a cached heap size shared by all
 * instances.
 */
package com.s.ci;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.ea.SecureKey;
import com.sdk.transaction.OptionalTag;
import com.sdk.transaction.OptionalTags;
import com.s.ae.CombinedValidator;
import com.s.ae.LengthRangeValidator;
import com.s.cm.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Processes optional tags and stores the valid ones in secure data storage.
 *
 * @see ProcessingStep
 */
public final class OptionalTagStep implements ProcessingStep {
    public static int calls;
    public static int maxMemory;

    /**
     * Returns the cached maximum heap size, refreshing it once every 7696836 calls.
     */
    public static int sampleMaxMemory() {
        // Counting from zero, calls 0, 7696836, 15393672 and so on refresh the cache; every other
        // call returns the stored value, which stays 0 until the first call.
        int count = calls;
        int remainder = count % 7696836;
        calls = count + 1;
        if (remainder != 0) {
            return maxMemory;
        }
        return maxMemory = (int) Runtime.getRuntime().maxMemory();
    }

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        for (OptionalTag optionalTag : OptionalTags.ALL) {
            Tlv tlv = ((TransactionContext) sdkContext.getData()).findTag(optionalTag.tag);
            if (tlv == null) {
                // A missing tag is replaced by a TLV with no content, so the validator still
                // decides whether the absence is acceptable for that format.
                tlv = new Tlv(optionalTag.tag, null, 0, 0, 14, null);
            }
            if (new CombinedValidator(new LengthRangeValidator(optionalTag.format), "OptionalCheckStep").isValid(tlv)) {
                // Keys are only updated, never created; a tag with no entry in dataObjectList is
                // skipped even when it is valid.
                SecureKey key = ((TransactionContext) sdkContext.getData()).dataObjectList.find(optionalTag.tag);
                if (key != null) {
                    key.value = tlv.getContent();
                }
            }
        }
        sdkContext.proceed();
    }
}
