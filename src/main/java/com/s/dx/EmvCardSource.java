package com.s.dx;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.base.Component;
import com.sdk.apdu.CardApplication;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EmvCardSource extends Component {
    /**
     * Reports whether this source applies to the given context.
     */
    boolean isCandidate(@NotNull FeatureContext context);

    @Nullable
    Tlv getOptionalTlv();

    @NotNull
    CardApplication getApplication();

    int getFeatureId();

    void setApplication(@NotNull CardApplication application);

    boolean isActive();

    /**
     * Gives the source the feature built for its application.
     */
    void setCardFeature(@NotNull CardFeature feature);

    /** The source holds what it keeps for a card (a tearing log). */
    boolean isLoaded();

    /** Loads what the source keeps for the card the request describes; false when it holds nothing for it. */
    boolean load(@NotNull TearingRecoveryLogMatchingData request);

    void clear();

    /** Hands what the source holds for this card to the transaction. */
    void apply(@NotNull ProcessingData data);

}
