/*
 * Packs manual PAN entry flags into an uppercase hex bit mask.
 */
package com.stripe.core.bbpos.mappers

import com.stripe.bbpos.sdk.ManualPanEntryOption
import java.util.Locale

/**
 * Six bits, most significant first, with a fixed zero in the fourth place. For example, all flags
 * true gives 110111 = 55 = "37", and all false gives "0", since the result has no padding.
 */
internal fun ManualPanEntryOption.convertToHexString(): String =
    Integer.toString(
        Integer.parseInt(
            (if (showExpiryDateInClearText) "1" else "0") +
                (if (showPanFirstSixDigitsInClearText) "1" else "0") +
                "0" +
                (if (requireCvv) "1" else "0") +
                (if (requireExpiryDate) "1" else "0") +
                (if (requirePan) "1" else "0"),
            2
        ),
        16
    ).uppercase(Locale.ROOT)
