package com.pelvinex.app.ttpkernel;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.util.a_2;

import com.shared.reflect.ReflectionCache;
import com.s.ej.HeaderFields;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ContactlessResult {
    private static int counterA = 1;
    private static ContactlessResult instance;
    private static int counterC;
    private static int counterB;
    private static int seed = 115 % 128;

    static {
        if (115 % 2 == 0) {
            throw null;
        }
    }

    private TtpOutcome finalOutcome;

    private byte[] command;

    private byte[] status;

    /**
     * Tags / values that are not listed in internalDataTags.
     */
    private HashMap<String, byte[]> resultData;

    /**
     * List of supported tags that has to be stored as internalData.
     */
    ArrayList<String> internalDataTags = new ArrayList<String>() {
        private static char tableWidth;
        private static char[] keyTable;
        public static int callCount;
        public static int cachedValue;

        static {
            initKeys();
        }

        {
            add(Utils.trimLeadingZero(Utils.shortToString((short) (0xaa))));
            add(Utils.shortToString((short) (0xdf01)));
            add(Utils.shortToString((short) (0xdf02)));
            add(Utils.shortToString((short) (0xdf03)));
        }

        public static void initKeys() {
            keyTable = new char[]{'\u5ba6', '\u5ba5', '\u5ba3', '\u6e53', '\u6e49', '\u6e74', '\u5ba4', '\u6e58',
                    '\u6e45'};
            tableWidth = '\u5ba4';
        }

        /**
         * Returns a value read from a reflectively created Random; it is only
         * refreshed once every 9140913 calls.
         */
        public static int randomValue() throws Throwable {
            int calls = callCount;
            int remainder = calls % 9140913;
            callCount = calls + 1;
            if (remainder != 0) {
                return cachedValue;
            }
            int value;
            try {
                Object random = Random.class.getDeclaredConstructor(null).newInstance(null);
                byte shift = (byte) (TextUtils.indexOf("", "", 0, 0) + 96);
                int length = 6 - ExpandableListView.getPackedPositionChild(0L);
                Object[] out = new Object[1];
                decode("\u0004\u0006\u0007\u0005\u0003\u0004\u364e", shift, length, out);
                value = (Integer) Random.class.getMethod((String) out[0], null).invoke(random, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cachedValue = value;
            return value;
        }

        /**
         * Decodes the given characters pairwise through the key table and
         * stores the resulting string in out[0].
         */
        private static void decode(String encoded, byte shift, int length, Object[] out) throws Throwable {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            HeaderFields state = new HeaderFields();
            char[] table = keyTable;
            Class intType = int.class;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] resolved = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char value;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.lookup(-575807732);
                            if (method == null) {
                                float zero = PointF.length(0.0F, 0.0F);
                                method = ReflectionCache.resolve((char) (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1),
                                        43201 + ImageFormat.getBitsPerPixel(0),
                                        (android.os.Process.myPid() >> 22) + 30, -613578911, false, "A",
                                        new Class[]{intType});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        resolved[index] = value;
                    }
                    table = resolved;
                }
                char widthKey = tableWidth;
                char width;
                try {
                    Object[] args = {(int) widthKey};
                    Object method = ReflectionCache.lookup(-575807732);
                    width = (Character) ((Method) (method == null
                            ? ReflectionCache.resolve((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            43200 - View.resolveSizeAndState(0, 0, 0), 30 - Color.red(0), -613578911, false, "A",
                            new Class[]{intType}) : method)).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                char[] output = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    output[pairEnd] = (char) (input[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= pairEnd) {
                            break;
                        }
                        char first = input[position];
                        state.firstChar = first;
                        char second = input[position + 1];
                        state.secondChar = second;
                        if (first == second) {
                            output[position] = (char) (first - shift);
                            position++;
                            output[position] = (char) (second - shift);
                        } else {
                            int firstColumn;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(628259218);
                                if (method == null) {
                                    char kind = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int offset = TextUtils.lastIndexOf("", '0', 0) + 63516;
                                    int size = TextUtils.getTrimmedLength("") + 20;
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    method = ReflectionCache.resolve(kind, offset, size, 598876671, false, "D", types);
                                }
                                firstColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            int secondColumn = state.secondColumn;
                            if (firstColumn == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.lookup(153023764);
                                    if (method == null) {
                                        char kind = (char) TextUtils.indexOf("", "", 0);
                                        int offset = 52511 - Drawable.resolveOpacity(0, 0);
                                        int size = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 29;
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        method = ReflectionCache.resolve(kind, offset, size, 266251641, false, "z", types);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int target = state.position;
                                output[target] = table[firstIndex];
                                output[target + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    int newFirstColumn = state.firstColumn = a_2.c(state.firstColumn, width, 1, width);
                                    int newSecondColumn = state.secondColumn = a_2.c(secondColumn, width, 1, width);
                                    int target = state.position;
                                    output[target] = table[firstRow * width + newFirstColumn];
                                    output[target + 1] = table[secondRow * width + newSecondColumn];
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int target = state.position;
                                    output[target] = table[firstRow * width + secondColumn];
                                    output[target + 1] = table[secondIndex];
                                }
                            }
                        }
                        state.position += 2;
                    }
                }
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        }
    };

    /**
     * Tags / values whose tag is listed in internalDataTags.
     */
    private HashMap<String, byte[]> internalData;

    private String error;

    /**
     * Replaces the shared instance with a new ContactlessResult.
     *
     * @return the new instance of ContactlessResult
     */
    public static ContactlessResult getInstance(int ignored) {
        ContactlessResult result = instance = new ContactlessResult();
        counterB = (counterA + 19) % 128;
        return result;
    }

    /**
     * Returns the instance of ContactlessResult. If there isn't an existing
     * ContactlessResult, a new instance is created.
     * 
     * @return the instance of ContactlessResult
     */
    public static ContactlessResult getInstance() {
        counterA = (counterB + 69) % 128;
        if (instance == null) {
            instance = new ContactlessResult();
            counterA = (counterB + 15) % 128;
        }
        return instance;
    }

    /**
     * Constructs a ContactlessResult.
     */
    public ContactlessResult() {
        finalOutcome = TtpOutcome.ABORTED;
        error = null;
        resultData = new HashMap<>();
        internalData = new HashMap<>();
    }

    /**
     * Clears all the card response data fields.
     */
    public void clear() {
        counterB = (counterA + 107) % 128;
        resultData.clear();
        internalData.clear();
        command = null;
        status = null;
        int next = counterA + 119;
        counterB = next % 128;
        if (next % 2 != 0) {
            int trap = 8 / 0;
        }
    }

    /**
     * @return the result data
     */
    public HashMap<String, byte[]> getData() {
        int next = counterB + 51;
        counterA = next % 128;
        HashMap<String, byte[]> data;
        if (next % 2 == 0) {
            data = this.resultData;
            int trap = 81 / 0;
        } else {
            data = this.resultData;
        }
        counterA = (counterB + 63) % 128;
        return data;
    }

    /**
     * Not to be used anymore.
     * 
     * @deprecated
     */
    @Deprecated
    public String getError() {
        int next = counterB + 91;
        counterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String error = this.error;
        counterA = (counterB + 117) % 128;
        return error;
    }

    /**
     * @return the finalOutcome
     */
    public TtpOutcome getFinalOutcome() {
        int next = counterB + 21;
        counterA = next % 128;
        if (next % 2 == 0) {
            TtpOutcome outcome = this.finalOutcome;
            int trap = 14 / 0;
            return outcome;
        }
        return this.finalOutcome;
    }

    /**
     * @return the internalData
     */
    public HashMap<String, byte[]> getInternalData() {
        int next = counterB = (counterA + 121) % 128;
        HashMap<String, byte[]> data = this.internalData;
        counterA = (next + 27) % 128;
        return data;
    }

    /**
     * @return the command
     */
    public byte[] getLastApdu() {
        int current = counterA;
        byte[] apdu = this.command;
        int next = current + 107;
        counterB = next % 128;
        if (next % 2 != 0) {
            int trap = 83 / 0;
        }
        return apdu;
    }

    /**
     * @return the status
     */
    public byte[] getLastSW() {
        int next = counterA + 9;
        counterB = next % 128;
        if (next % 2 != 0) {
            byte[] sw = this.status;
            int trap = 73 / 0;
            return sw;
        }
        return this.status;
    }

    /**
     * Set the card response data. Tags listed in internalDataTags are stored
     * as internal data, all others as result data.
     * 
     * @param data the data to set in the ContactlessResult
     */
    public void setData(HashMap<String, byte[]> data) {
        counterA = (counterB + 85) % 128;
        for (Map.Entry<String, byte[]> entry : data.entrySet()) {
            if (internalDataTags.contains(entry.getKey())) {
                //This tag is kept as internal data
                internalData.put(entry.getKey(), entry.getValue());
                counterB = (counterA + 29) % 128;
            } else {
                //This tag goes into the result data
                resultData.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Not to be used anymore.
     * 
     * @deprecated
     */
    @Deprecated
    public void setError(String error) {
        int next = counterA + 25;
        int reduced = next % 128;
        counterB = reduced;
        if (next % 2 != 0) {
            this.error = error;
            throw null;
        }
        this.error = error;
        reduced += 89;
        counterA = reduced % 128;
    }

    /**
     * @param finalOutcome the finalOutcome to set
     */
    public void setFinalOutcome(TtpOutcome finalOutcome) {
        int current = counterA;
        this.finalOutcome = finalOutcome;
        counterB = (current + 79) % 128;
    }

    /**
     * @param command the command to set
     */
    public void setLastCommand(byte[] command) {
        counterA = (counterB + 111) % 128;
        this.command = new byte[command.length];
        Utils.arrayCopy(command, (short) 0, this.command, (short) 0, (short) command.length);
        int next = counterB + 67;
        counterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * @param status the status to set
     */
    public void setLastSW(byte[] status) {
        counterA = (counterB + 1) % 128;
        short offset = (short) (status.length > 0x0002 ? status.length - 0x0002 : 0);
        this.status = new byte[2];
        Utils.arrayCopy(status, offset, this.status, (short) 0, (short) 2);
        int next = counterA + 67;
        counterB = next % 128;
        if (next % 2 != 0) {
            int trap = 45 / 0;
        }
    }
}
