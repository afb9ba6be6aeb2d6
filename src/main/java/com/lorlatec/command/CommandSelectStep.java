/*
 * Picks how the current command is answered: when the transaction state holds a data storage whose
 * stored data has content, StoredDataCommand is started, otherwise OnlineProcessing is.
 */
package com.lorlatec.command;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.callback.Callback;
import com.lorlatec.transaction.TransactionData;
import com.s.bk.OnlineProcessing;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class CommandSelectStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        DataStorage dataStorage = ((TransactionData) context.state()).getDataStorage();
        boolean exists = (dataStorage != null && dataStorage.storedData.getContent() != null) ? true : false;
        if (exists) { // 有card 相关的值
            new StoredDataCommand(context).start();
        } else {
            new OnlineProcessing(context).start();
        }
    }

    @Override
    public void run(Callback callback, Object obj) {
        // The callback entry point casts obj to SdkContext, so any other object throws
        // ClassCastException, and hands off to the shared default runner.
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

}
