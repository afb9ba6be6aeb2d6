package com.core.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.s.dq.GsonProvider;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;

import org.junit.Test;

public class CardholderVerificationMethodAdapterTest {
    private final Gson gson = GsonProvider.instance.gson();

    @Test
    public void kernelJsonWritesAndReadsTheMethodByItsCode() {
        assertEquals("48", gson.toJson(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED));
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, gson.fromJson("32", CardholderVerificationMethod.class));
        // A code the kernel does not know reads as N/A, and no method writes as N/A's code.
        assertEquals(CardholderVerificationMethod.N_A, gson.fromJson("\"7\"", CardholderVerificationMethod.class));
        assertEquals("240", gson.toJson(null, CardholderVerificationMethod.class));
    }
}
