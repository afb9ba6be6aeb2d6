// Stand-in for the card-reader thin client behind com/pelvinex (an engine that no registry serves);
// see README.md. It runs no kernel: a transaction starts the reader, selects the payment system
// environment of a presented card and ends TERMINATED, as a kernel does that has nothing to go on.
package com.pelvinex.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.pelvinex.vac.tc.emvconverter.EmvReader;
import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.util.List;

public final class VACThinClient {
    /** SELECT '2PAY.SYS.DDF01', the first command of every contactless transaction. */
    static final byte[] SELECT_PPSE = {0x00, (byte) 0xA4, 0x04, 0x00, 0x0E, '2', 'P', 'A', 'Y', '.', 'S', 'Y', 'S', '.',
            'D', 'D', 'F', '0', '1', 0x00};

    public interface TransactionCallback {
        void onProgress(int step, Transaction transaction);

        void onFailure(int step, Transaction transaction);

        void onCVM(int step, Transaction transaction);

        void onComplete(int step, Transaction transaction);
    }

    private static final VACThinClient INSTANCE = new VACThinClient();
    private Context context;

    public static VACThinClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String user, String key, Object options) {
        this.context = context;
    }

    public void clearInternalData() {
    }

    public void startTransaction(Context context, Transaction transaction, TransactionCallback callback,
            ArrayMap<Object, Object> terminalData, List<String[]> caKeys) throws Exception {
        EmvReader reader = transaction.emvReader;
        reader.start();
        try {
            callback.onProgress(0, transaction);
            if (!reader.isCardPresent()) {
                transaction.finalStatus = "TERMINATED";
                callback.onFailure(1, transaction);
                return;
            }
            byte[] answer = reader.sendAndReceive(SELECT_PPSE);
            transaction.resultTlv.put(Utils.shortToString((short) 0x006F), answer);
            transaction.finalStatus = "TERMINATED";
            callback.onComplete(2, transaction);
        } finally {
            reader.stop();
        }
    }
}
