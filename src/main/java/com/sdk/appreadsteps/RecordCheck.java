package com.sdk.appreadsteps;

import com.galvevik.data.DataHandler;
import com.s.dt.TlvParser;
import com.s.pipeline.StepErrors;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.resolver.Variant;
import com.s.status.StatusWord;
import com.sdk.appreaddata.AppReadState;
import com.sdk.readrecord.ReadRecordParameter;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the records the AFL lists (READ RECORD, record by record, file by file). Each must come
 * back as a record template (70) with status 9000 whose data objects fit in it; a record that does
 * not ends the application, as the card could not be read. The records' data objects go to the
 * state and the processing data.
 */
public final class RecordCheck implements ProcessingStep<AppReadState> {
    @Override
    public final void process(@NotNull SdkContext<AppReadState> context) {
        AppReadState state = context.getState();
        DataHandler<byte[]> card = context.card();
        List<Tlv> read = new ArrayList<>();
        for (ReadRecordParameter parameter : state.readRecordParameters) {
            for (int record = parameter.startRecord; record <= parameter.endRecord; record++) {
                byte[] response = card == null ? new byte[0] : card.transceive(new byte[]{0x00, (byte) 0xB2,
                        (byte) record, (byte) parameter.referenceControlParameter, 0x00});
                List<Tlv> tlvs = readRecord(response);
                if (tlvs == null) {
                    StepErrors.Companion.fail(context, Variant.SECOND, null, false, 6);
                    return;
                }
                read.addAll(tlvs);
            }
        }
        state.readTlvs = read;
        context.getProcessingData().addRecordTlvs(read);
        context.proceed();
    }

    /** The data objects of the record template, or null when the card did not answer with a readable one. */
    private static List<Tlv> readRecord(byte[] response) {
        int size = response.length;
        if (size < 3 || !StatusWord.SUCCESS.matches(response)) {
            return null;
        }
        try {
            List<Tlv> template = TlvParser.parse(Arrays.copyOf(response, size - 2), false, true);
            if (template.size() != 1 || !template.get(0).getTag().equals(EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.getTag())) {
                return null;
            }
            return TlvParser.parse(template.get(0).getContent(), false, true);
        } catch (IllegalArgumentException malformed) {
            // A length that runs past the record: the record is as unreadable as a missing one.
            return null;
        }
    }
}
