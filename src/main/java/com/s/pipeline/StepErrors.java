package com.s.pipeline;

import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Ends the application from a step; see {@link SdkContext#endApplication}. */
public final class StepErrors {
    @NotNull
    public static final Companion Companion = new Companion();

    private StepErrors() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void fail(@NotNull SdkContext<?> context, int status,
                @Nullable UiRequest.MessageIdentifier messageIdentifier, boolean dataRecordPresent) {
            context.endApplication(status, messageIdentifier, dataRecordPresent);
        }

        /**
         * The defaulting form: mask bit 1 leaves no status, bit 2 the message to insert, swipe or try
         * another card, bit 4 sends the data record.
         */
        public final void fail(@NotNull SdkContext<?> context, int status, @Nullable Object messageIdentifier,
                boolean dataRecordPresent, int mask) {
            fail(context, (mask & 1) != 0 ? 0 : status,
                    (mask & 2) != 0 ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD
                            : (UiRequest.MessageIdentifier) messageIdentifier,
                    (mask & 4) != 0 || dataRecordPresent);
        }
    }
}
