/*
 * Interface of UI callbacks for a transaction, with no behaviour of its own. It also carries a
 * static helper that fills in default arguments for showMessage before forwarding the call to the
 * given listener.
 */
package com.s.resolver;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransactionUiListener {
    void enable();
    void onSelection();
    void onProcessing();
    void onRemoveCard();
    void onRetry();
    void handleOutcome(@NotNull TryAgainOutcomeType outcomeType);
    void showMessage(@Nullable int storeId,
                        @Nullable UiRequest.MessageIdentifier messageIdentifier,
                        boolean walletCardBrand);
    void onCardArrived();
    void onConnected();

    final class DefaultImpls {
        // Bits of mask select which arguments take their default value.
        static public void showMessageWithDefaults(TransactionUiListener listener, int storeId, UiRequest.MessageIdentifier messageIdentifier, boolean walletCardBrand, int mask) {
            if ((mask & 1) != 0) {
                storeId = 0;
            }
            if ((mask & 2) != 0) {
                messageIdentifier = UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
            }
            if ((mask & 4) != 0) {
                walletCardBrand = false;
            }
            // For example, mask 5 sets storeId to 0 and walletCardBrand to false but keeps the
            // given messageIdentifier. Mask 2 alone swaps in INSERT_SWIPE_OR_TRY_ANOTHER_CARD.
            listener.showMessage(storeId, messageIdentifier, walletCardBrand);
        }
    }

}
