package com.s.ae;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.Validator;

public final class ContentPresentFilter implements Validator {
    public static int cachedUid;
    public static int callCount;

    // Reads the process uid only on every 8269875th call and returns the cached value otherwise.
    public static int currentUid() {
        int count = callCount;
        int remainder = count % 8269875;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }

    @Override
    public final boolean isValid(Object value) {
        return ((Tlv) value).getContent() != null;
    }
}
