/*
 * Runs one contactless card transaction through VACThinClient and packs its outcome into the
 * shared ContactlessResult. getInstance(Context) must run first: it builds the single instance,
 * initialises the thin client and stores the version bytes under tag 0xdf02. performTransaction
 * reads terminal data and CA keys from ContactlessConfiguration and builds a Transaction whose
 * ContactlessEmvReader sends each card command through the stored NfcTransceiver. It then maps the
 * kernel's CVM and final-status strings to enums through cvmResultMap and responseMap. Static
 * counters are stepped mod 128 in most methods, and their parity picks between branches.
 */
package com.pelvinex.app.ttpkernel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.util.a_2;

import com.s.cipher.DecodeState;
import com.shared.reflect.ReflectionCache;
import com.pelvinex.vac.tc.VACThinClient;
import com.pelvinex.vac.tc.emvconverter.EmvReader;
import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so every caller shares one Context, one instance, one kernelInfoData map
 * and one current ContactlessResult.
 */
public class ContactlessKernel {

    private static final String LOG_TAG = "ContactlessKernel";
    /**
     * Assigned by the constructor through this, and passed to startTransaction in every
     * performTransaction call.
     */
    private static Context context = null;
    private static ContactlessKernel contactlessKernel = null;
    /**
     * Set at the start of each performTransaction; the reader writes each command and response
     * into it through getCurrentResult, so it must be set before the card exchange begins.
     */
    private static ContactlessResult result = null;
    /**
     * Filled with an OutcomeMap in the static initializer; a finalStatus string with no entry
     * makes get return null, so the result's final outcome is then null.
     */
    private static HashMap<String, TtpOutcome> responseMap;
    /**
     * Translates Transaction.cvm into a TtpCVMKernelOutcome; an unrecognised CVM name makes get
     * return null, so the getValue call in performTransaction throws and the catch block marks the
     * result ABORTED.
     */
    private static HashMap<String, TtpCVMKernelOutcome> cvmResultMap = new HashMap<String, TtpCVMKernelOutcome>() {
        public static int callCount;
        public static int cachedValue;

        {
            put("CVMNotRequired", TtpCVMKernelOutcome.CVM_NOT_REQUIRED);
            put("CVMSignature", TtpCVMKernelOutcome.SIGNATURE);
            put("CVMOnlinePIN", TtpCVMKernelOutcome.ONLINE_PIN);
            put("CVMDeclined", TtpCVMKernelOutcome.CVM_DECLINED);
        }

        // Refreshes the cached value only once every 7641007 calls
        public static int sampleValue() {
            int count = callCount;
            int remainder = count % 7641007;
            callCount = count + 1;
            if (remainder != 0) {
                return cachedValue;
            }
            return cachedValue = a_2.b(437435820);
        }
    };

    /**
     * Created only if thin-client init succeeds; if init throws, this stays null and getKernelData
     * returns null.
     */
    private static HashMap<String, byte[]> kernelInfoData;

    /**
     * Replaced on every performTransaction; the inner reader reaches it through getTransceiver for
     * presence checks and command exchange.
     */
    private NfcTransceiver nfcTransceiver;

    /**
     * Init comes before the map is created, so an init failure skips the map and the catch block
     * runs instead.
     */
    private ContactlessKernel(Context context) {
        this.context = context;

        try {
            VACThinClient.getInstance().init(context, "", "", null);

            kernelInfoData = new HashMap<String, byte[]>();
            kernelInfoData.put(Utils.shortToString((short) 0xdf02), Version.getVersion());
        } catch (Exception e) {
            // Invokes a no-argument method, resolved by decoded name, on the caught exception
            try {
                Object[] out = new Object[1];
                decodeString("", ExpandableListView.getPackedPositionGroup(0L), out);
                Throwable.class.getMethod((String) out[0]).invoke(e);
            } catch (Throwable th) {
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // the cause is rethrown instead of the wrapper; a lookup failure with no cause is
                // rethrown as is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(th);
            }
        }
    }

    /**
     * Lazy and unsynchronised: only the first call builds the instance, and later calls ignore
     * their Context argument.
     */
    public static ContactlessKernel getInstance(Context context) {
        stateIndexC = (stateIndexD + 23) % 128;
        if (contactlessKernel == null) {
            contactlessKernel = new ContactlessKernel(context);
            stateIndexD = (stateIndexC + 45) % 128;
        }
        return contactlessKernel;
    }

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static ContactlessKernel getInstance() {
        int state = stateIndexC = (stateIndexD + 109) % 128;
        ContactlessKernel instance = contactlessKernel;
        int next = state + 41;
        stateIndexD = next % 128;
        if (next % 2 == 0) {
            int trap = 53 / 0;
        }
        return instance;
    }

    /**
     * Hands back the stored map itself, not a copy, so callers' changes are seen by every later
     * caller.
     */
    public HashMap<String, byte[]> getKernelData() {
        stateIndexD = (stateIndexC + 5) % 128;
        return kernelInfoData;
    }

    /**
     * Static so the inner reader can reach the transceiver of the kernel it captured.
     */
    public static NfcTransceiver getTransceiver(ContactlessKernel kernel) {
        int state = stateIndexC + 79;
        int next = state % 128;
        stateIndexD = next;
        int parity = state % 2;
        NfcTransceiver transceiver = kernel.nfcTransceiver;
        if (parity == 0) {
            throw null;
        }
        next += 119;
        stateIndexC = next % 128;
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
        return transceiver;
    }

    /**
     * Null until the first performTransaction has run.
     */
    public static ContactlessResult getCurrentResult() {
        int state = stateIndexC;
        ContactlessResult current = result;
        stateIndexD = (state + 117) % 128;
        return current;
    }

    /**
     * Order matters: the transceiver and the cleared result must be in place before
     * startTransaction, because the reader uses both during the card exchange.
     */
    public ContactlessResult performTransaction(NfcTransceiver nfcTrans, ContactlessConfiguration config) {
        VACThinClient.getInstance().clearInternalData();

        nfcTransceiver = nfcTrans;

        // The default value put under 0xdf01 below goes into the map returned here.
        final HashMap<String, byte[]> termData = ContactlessConfiguration.getInstance().getTerminalData();
        List<String[]> caKeyListData = ContactlessConfiguration.getInstance().getCAKeys();

        result = ContactlessResult.getInstance();
        result.clear();

        try {
            Transaction clTransaction = new Transaction();
            // Amount comes from tag 0x9f02 and the transaction type from getTransactionType, which
            // gives null for any type byte other than 0x00 or 0x20.
            clTransaction.amount = Utils.getHexString(termData.get(Utils.shortToString((short) 0x9f02)));
            clTransaction.transactionType = getTransactionType(termData);
            clTransaction.emvReader = new ContactlessEmvReader((byte) 0);

            // When 0xdf01 is absent, six 0xff bytes are stored so the later copy into resultTlv
            // always has a value.
            if (termData.get(Utils.shortToString((short) 0xdf01)) == null)
                termData.put(Utils.shortToString((short) 0xdf01), new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});

            // cvm, finalStatus and resultTlv are read from clTransaction as soon as this call
            // returns.
            VACThinClient.getInstance().startTransaction(context, clTransaction,
                    new KernelTransactionCallback((byte) 0),
                    convertToArrayMap(termData),
                    caKeyListData);

            // CVM result
            String cvmTag = Utils.shortToString((short) 0xdf03);
            byte[] cvmResult;
            // When cvm is null, counter parity decides between storing a null entry under 0xdf03
            // and throwing, which lands in the catch block.
            if (clTransaction.cvm != null) {
                // Wraps the single outcome byte as a TLV; for example, CVMSignature maps to
                // SIGNATURE and its getValue byte becomes the value of tag 0xdf03.
                cvmResult = Utils.toTlv(cvmTag, new byte[]{cvmResultMap.get(clTransaction.cvm).getValue()});
                stateIndexD = (stateIndexC + 15) % 128;
            } else {
                int state = stateIndexD + 61;
                stateIndexC = state % 128;
                if (state % 2 != 0) {
                    throw null;
                }
                cvmResult = null;
            }
            clTransaction.resultTlv.put(cvmTag, cvmResult);

            // Terminal configuration value copied into the result
            String configTag = Utils.shortToString((short) 0xdf01);
            clTransaction.resultTlv.put(configTag, ContactlessConfiguration.getInstance().getTerminalData().get(configTag));

            result.setData(clTransaction.resultTlv);
            // Data is set before the outcome, so even a null outcome from an unknown status leaves
            // the collected TLVs in the result.
            result.setFinalOutcome(responseMap.get(clTransaction.finalStatus));
        } catch (Exception e) {
            // Any failure in the run leaves the result's data as collected so far and sets only
            // the outcome to ABORTED.
            result = ContactlessResult.getInstance();
            result.setFinalOutcome(TtpOutcome.ABORTED);

            // Invokes a no-argument method, resolved by decoded name, on the caught exception
            try {
                Object[] out = new Object[1];
                decodeString("", Color.argb(0, 0, 0, 0), out);
                Throwable.class.getMethod((String) out[0]).invoke(e);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(th);
            }
        }

        VACThinClient.getInstance().clearInternalData();

        return result;
    }

    // Helper routines
    private ArrayMap<Object, Object> convertToArrayMap(HashMap<String, byte[]> storedData) {
        ArrayMap<Object, Object> parameters = new ArrayMap<Object, Object>();

        for (Map.Entry<String, byte[]> param : storedData.entrySet()) {
            parameters.put(param.getKey(), param.getValue());
            stateIndexD = (stateIndexC + 115) % 128;
        }

        stateIndexC = (stateIndexD + 93) % 128;
        return parameters;
    }

    /**
     * Counter parity chooses the first key to try; when that finds nothing, the 0x009C key with
     * its leading zero trimmed is tried. A first byte of 0x00 gives "Payment" and 0x20 gives
     * "Refund", so {0x20, ...} returns "Refund". Any other byte, an empty array or no entry gives
     * null.
     */
    private String getTransactionType(HashMap<String, byte[]> storedData) {

        int state = stateIndexD + 77;
        stateIndexC = state % 128;
        byte[] tranType;
        if (state % 2 != 0) {
            tranType = storedData.get(Utils.shortToString((short) 0x7857));
        } else {
            tranType = storedData.get(Utils.shortToString((short) 0x009C));
        }
        if (tranType == null) {
            stateIndexC = (stateIndexD + 113) % 128;
            tranType = storedData.get(Utils.trimLeadingZero(Utils.shortToString((short) 0x009C)));
            stateIndexC = (stateIndexD + 75) % 128;
        }

        if (tranType != null && tranType.length > 0) {
            switch (tranType[0]) {
                case 0x00:
                    return "Payment";
                case 0x20:
                    return "Refund";
                default:
                    return null;
            }
        } else {
            stateIndexD = (stateIndexC + 121) % 128;
            return null;
        }

    }

    /**
     * Keeps whatever data the shared result already holds and sets its outcome to ABORTED.
     */
    private ContactlessResult setTerminate() {
        stateIndexD = (stateIndexC + 43) % 128;
        ContactlessResult result = ContactlessResult.getInstance();
        HashMap<String, byte[]> data = result.getData();

        result.setFinalOutcome(TtpOutcome.ABORTED);
        result.setData(data);

        stateIndexD = (stateIndexC + 43) % 128;
        return result;
    }

    /**
     * Reports the card as a single interface of type 1 and routes every APDU through the kernel's
     * transceiver; the counter arithmetic leaves start and getActiveInterface with fixed results.
     */
    public final class ContactlessEmvReader extends EmvReader {
        private static int readerStateA = 1;
        private static int readerStateB;
        private ContactlessKernel kernel = ContactlessKernel.this;

        private ContactlessEmvReader() {
        }

        public ContactlessEmvReader(byte b) {
            this();
        }

        @Override
        public final boolean start() {
            readerStateB = ((readerStateA = (readerStateB + 45) % 128) + 41) % 128;
            return true;
        }

        @Override
        public final int getActiveInterface() {
            readerStateA = (readerStateB + 47) % 128;
            return 1;
        }

        @Override
        public final int getInterfaceType() {
            int state = readerStateB + 69;
            readerStateA = state % 128;
            if (state % 2 == 0) {
                return 0;
            }

            return 1;
        }

        @Override
        public final boolean isCardPresent() {
            int state = readerStateB + 85;
            readerStateA = state % 128;
            if (state % 2 == 0) {
                getTransceiver(kernel).isCardPresent();
                throw null;
            }
            boolean cardPresent = getTransceiver(kernel).isCardPresent();
            int next = readerStateA + 75;
            readerStateB = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return cardPresent;
        }

        @Override
        public final byte[] sendAndReceive(byte[] command) throws Exception {
            int state = readerStateA + 25;
            readerStateB = state % 128;
            getCurrentResult().setLastCommand(command);
            byte[] lastSW = getTransceiver(kernel).transceive(command);
            getCurrentResult().setLastSW(lastSW);
            if (state % 2 != 0) {
                int trap = 76 / 0;
            }
            return lastSW;
        }

        @Override
        public final void sendCancel() {
            int state = readerStateB + 67;
            readerStateA = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void stop() {
            int state = readerStateB + 41;
            readerStateA = state % 128;
            if (state % 2 == 0) {
                int trap = 17 / 0;
            }
        }

        @Override
        public final void updateActivity(Activity activity) {
            int state = readerStateB + 105;
            readerStateA = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Receives the thin client's progress, failure, CVM and completion events but keeps nothing
     * from them; performTransaction reads the Transaction fields after startTransaction returns.
     */
    public final class KernelTransactionCallback implements VACThinClient.TransactionCallback {
        public static int cachedUptime;
        private static int callbackStateA = 1;
        private static int callbackStateB;
        public static int sampleCount;
        private ContactlessKernel kernel = ContactlessKernel.this;

        private KernelTransactionCallback() {
        }

        public KernelTransactionCallback(byte b) {
            this();
        }

        // Refreshes the cached uptime only once every 6468361 calls
        public static int sampleUptime() {
            // The first call refreshes, because the count starts at 0; the uptime is cast to int,
            // so it wraps after Integer.MAX_VALUE milliseconds.
            int count = sampleCount;
            int remainder = count % 6468361;
            sampleCount = count + 1;
            if (remainder != 0) {
                return cachedUptime;
            }
            return cachedUptime = (int) SystemClock.uptimeMillis();
        }

        @Override
        public final void onProgress(int step, Transaction transaction) {
            int state = callbackStateA + 87;
            callbackStateB = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
        }

        @Override
        public final void onFailure(int step, Transaction transaction) {
            callbackStateB = (callbackStateA + 43) % 128;
        }

        @Override
        public final void onCVM(int step, Transaction transaction) {
            callbackStateB = (callbackStateA + 23) % 128;
        }

        @Override
        public final void onComplete(int step, Transaction transaction) {
            int state = callbackStateB + 5;
            callbackStateA = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Set by initDecodeKey in the static initializer; decodeString XORs it with a local constant
     * before preparing the buffer, and passes it to each character step.
     */
    private static long decodeKey;
    private static int stateIndexA = 0;
    private static int stateIndexB = 1;
    /**
     * Stepped by fixed amounts mod 128 across the kernel's methods; the parity of the new value
     * picks between branches, and some branches end in a throw.
     */
    private static int stateIndexC = 0;
    private static int stateIndexD = 1;

    static {
        // The key is set before responseMap is built, so it is in place before the first
        // decodeString call.
        initDecodeKey();
        responseMap = new OutcomeMap();

        int state = stateIndexB + 71;
        stateIndexA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    public static void initDecodeKey() {
        decodeKey = 6030336795459148866L;
    }

    /**
     * The first four chars of the prepared buffer are only used as XOR masks, and the returned
     * string leaves them out. Each later char is XORed with decoded[position % 4], then passed
     * with its offset from 4 and the key to a method fetched from ReflectionCache, whose char
     * replaces it.
     */
    private static void decodeString(String string, int n, Object[] out) {
        char[] chars = null;
        if (string != null) {
            chars = string.toCharArray();
        }
        DecodeState h = new DecodeState();
        long key = 0x5ea03c91a191b228L;
        char[] decoded = DecodeState.prepare(decodeKey ^ key, chars, n);
        h.index = 4;
        // Nothing in this loop body sets h.index, so the loop ends only when the advance call
        // below moves it to the buffer length.
        while (h.index < decoded.length) {
            int position = h.index;
            h.offset = position - 4;
            long mixed = decoded[position] ^ decoded[position % 4];
            long offset = h.offset;
            long currentKey = decodeKey;

            char decodedChar;
            try {
                // A cache miss resolves the method with arguments computed from platform calls at
                // run time; the lookup key stays fixed, so later calls reuse the cached Method.
                Object method = ReflectionCache.lookup(-1840179861);
                if (method == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    char c = (char) (31359 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    int priorityPart = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 25197;
                    int tidPart = 19 - (android.os.Process.myTid() >> 22);
                    method = ReflectionCache.resolve(c, priorityPart, tidPart, -1802416890, false, "",
                            new Class[]{long.class, long.class, long.class});
                }
                decodedChar = (Character) ((Method) method).invoke(null, mixed, offset, currentKey);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(th);
            }
            decoded[position] = decodedChar;

            // Advances the decode state
            try {
                Object method = ReflectionCache.lookup(1722556018);
                if (method == null) {
                    char c = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 771);
                    int keyPart = 40957 - KeyEvent.keyCodeFromString("");
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ReflectionCache.resolve(c, keyPart,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 31,
                            1617708575, false, "", new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, h, h);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(th);
            }
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * The generic cast is erased at run time, so any Throwable, checked or not, leaves without
     * being declared; the RuntimeException return type lets callers write throw and satisfy flow
     * analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
