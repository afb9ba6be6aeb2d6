/*
 * Checks the Application File Locator found in read-record data. When that check rejects it, the
 * step runs a nested chain of length checks on four other tags and only then lets the outer chain
 * continue. onTlvRejected wraps the same ReadRecordData in a Holder, so the nested steps read the
 * same records, and it resumes the outer chain only from the nested chain's completion callback.
 */
package com.s.afl

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.resolver.Holder
import com.s.resolver.SdkContext
import com.s.engine.StepChainBuilder
import com.s.length.TagLengthValidationStep
import com.s.records.ReadRecordData
import com.s.tlvstep.TlvValidationStep
import kotlin.ranges.IntRange

internal class ApplicationFileLocatorStep : TlvValidationStep<ReadRecordData>() {
    /**
     * The range is inclusive, so any length from 0 to 19 lies inside it. The other three ranges
     * each allow exactly one length.
     */
    private val track2LengthRange: IntRange = IntRange(0, 19)
    private val panSequenceLengthRange: IntRange = IntRange(1, 1)
    private val effectiveDateLengthRange: IntRange = IntRange(3, 3)
    private val versionNumberLengthRange: IntRange = IntRange(2, 2)

    /**
     * This never returns null: findByTag gives back a Tlv holding only the AFL tag when no record
     * has it, so a missing AFL is checked as an empty tag.
     */
    override fun findTlv(ks: SdkContext<ReadRecordData>): Tlv = ks
        .data()
        .findByTag(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tagValue())

    override fun stepName() = "ApplicationFileLocatorStep"

    override fun onTlvRejected(tlv: Tlv?, ks: SdkContext<ReadRecordData>) {
        ks.runNested(
            Holder(ks.data()),
            StepChainBuilder()
                .addStep(TagLengthValidationStep(EmvTag.TRACK_2_EQUIVALENT_DATA, track2LengthRange))
                .addStep(TagLengthValidationStep(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panSequenceLengthRange))
                .addStep(TagLengthValidationStep(EmvTag.APPLICATION_EFFECTIVE_DATE, effectiveDateLengthRange))
                .addStep(TagLengthValidationStep(EmvTag.APPLICATION_VERSION_NUMBER_CARD, versionNumberLengthRange))
                .onComplete {
                    // The outer chain resumes only here, after all four nested length checks have
                    // completed.
                    ks.proceed()
                }
                .build()
        )
    }
}
