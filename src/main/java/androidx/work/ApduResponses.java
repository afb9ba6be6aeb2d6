package androidx.work;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.NotNull;

/** The kernel's shared test of an APDU response (not WorkManager's): the card reported an execution error. */
public final class ApduResponses {
    private ApduResponses() {
    }

    public static boolean isExecutionFailed(@NotNull ApduResponse<?, ?> response) {
        ApduError error = response.getError();
        return error != null && error.isExecutionError();
    }
}
