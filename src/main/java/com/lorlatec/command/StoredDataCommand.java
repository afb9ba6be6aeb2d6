/*
 * Answers a command from stored card data: process completes the step with the storage's stored
 * data, or with null when there is no storage, and buildResponse sends a COMMAND_TEMPLATE TLV
 * wrapping commandData(), followed by billingBytes(), under the data flag.
 */
package com.lorlatec.command;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.payment.command.CommandResult;
import com.s.bk.ProcessingStep;
import com.s.resolver.SdkContext;
import com.lorlatec.transaction.TransactionData;
import com.s.du.HexCodec;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class StoredDataCommand extends ProcessingStep {
    private final int fixedFlag;
    private final int dataFlag;

    @Override
    public int resultCode() {
        // The fixed flag 128 sets the top bit of the low byte; for example a data flag of 5 gives
        // 5 | 128 = 133, and a data flag of 133 stays 133.
        return this.dataFlag | this.fixedFlag;
    }

    @Override
    public void process() {
        DataStorage storage = sdkRef.state().getDataStorage();
        this.complete(storage != null ? storage.storedData : null);
    }

    @NotNull
    @Override
    public CommandResult buildResponse() {

        return sdkRef.commandSender().sendCommandWithCode(dataFlag, ArraysKt.plus(
                new Tlv(EmvTag.COMMAND_TEMPLATE.getTag(), this.commandData(), 0, 0, 12, null).toByteArray(),
                this.billingBytes()
        ));
    }

    /**
     * Typed as SdkContext<TransactionData> so that state() yields TransactionData and
     * getDataStorage() needs no cast.
     */
    private final SdkContext<TransactionData> sdkRef;

    public StoredDataCommand(@NotNull SdkContext<TransactionData> context) {
        super(context);
        this.sdkRef = context;
        this.fixedFlag = 128;
        DataStorage storage = context.state().getDataStorage();
        // The data flag is the storage's command flag read as unsigned. It is 0 when there is no storage.
        this.dataFlag = storage != null ? HexCodec.unsigned(storage.commandFlag) : 0;
    }
}
