/*
 * Turns the card's Application File Locator into a list of record-read parameters and stores it on
 * the AppReadState, then asks the host to show that the card can be removed. readTlv supplies the
 * AFL to the ranged base step, onTlvAccepted splits it into fixed-size entries using AflFormat,
 * and onCompleted sends the UI request.
 */
package com.sdk.appreadsteps;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.readrecord.ReadRecordParameter;
import com.sdk.appreaddata.AppReadState;
import com.s.du.HexCodec;
import com.s.kernel.RangedTlvCheckStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AflCheck extends RangedTlvCheckStep<AppReadState> {

    @Override
    @NotNull
    public final Tlv readTlv(@NotNull SdkContext<AppReadState> context) {
        // When the state holds no AFL, the step still gets an AFL-tagged Tlv; its content is null,
        // which onTlvAccepted maps to an empty list.
        Tlv afl = context.getState().aflTlv;
        if (afl == null) {
            afl = new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag(), null, 0,
                    0, 14, null);
        }
        return afl;
    }




    @Override
    @NotNull
    public final String getTlvName() {
        return "ApplicationFileLocatorCheck";
    }

    public AflCheck() {
        super(null, null, 3);
    }

    @Override
    public final void onTlvAccepted(@NotNull Tlv tlv,
                                 @NotNull SdkContext<AppReadState> context) {
        AppReadState state = context.getState();
        AflFormat format = state.aflFormat;
        byte[] content = tlv.getContent();
        List records;
        if (content != null) {
            // Capacity is one slot per whole entry; each entry needs four bytes, since each pass
            // reads from first through first+3.
            ArrayList annotations = new ArrayList<>(content.length / format.keyLength);
            records = annotations;
            // Walks the AFL one fixed-size entry at a time.
            IntProgression indices = RangesKt.step
                    (ArraysKt.getIndices(content),
                            format.keyLength);
            int first = indices.getFirst();
            int last = indices.getLast();
            int step = indices.getStep();

            // Empty content gives indices 0..-1, so the loop is skipped and the list stays empty.
            if (step < 0 ? first >= last : first <= last) {
                while (true) {
                    // Example entry 08 01 03 01: the SFI is 0x08 >> 3 = 1, referenceControl is
                    // 0x08 & 0xF8 | 4 = 12, records run from 1 to 3, and 1 record counts for
                    // offline authentication.
                    int sfi = HexCodec.toUnsigned(content[first]) >> format.tagLength;
                    int referenceControl = HexCodec.toUnsigned(content[first]) & format.sfiMask | format.referenceControlFlag;
                    int firstRecord = HexCodec.toUnsigned(content[format.firstRecordOffset + first]);
                    int lastRecord = HexCodec.toUnsigned(content[format.lastRecordOffset + first]);
                    int offlineAuthRecords = HexCodec.toUnsigned(content[format.tagStep + first]);
                    annotations.add(new ReadRecordParameter(referenceControl, firstRecord, lastRecord, sfi, offlineAuthRecords));
                    if (first == last) {
                        break;
                    }

                    first += step;
                }
            }

        } else {
            records = CollectionsKt.emptyList();
        }

        // The parsed list is stored on the state before delegating to the base class.
        state.readRecordParameters = records;
        super.onTlvAccepted(tlv, context);
    }

    @Override
    public final void onCompleted(@Nullable Tlv tlv,
                          @NotNull SdkContext<AppReadState> context) {
        // Once the card is read, the host is told to show that it can be removed.
        context.sendUiRequest(new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null, 124, null));
    }

}
