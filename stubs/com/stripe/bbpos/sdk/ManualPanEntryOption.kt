// Stand-in for the reader hardware SDK (not served by any registry); see README.md.
// The card-entry options of a manual (keyed) PAN entry on the reader.
package com.stripe.bbpos.sdk

class ManualPanEntryOption(
    val showExpiryDateInClearText: Boolean = false,
    val showPanFirstSixDigitsInClearText: Boolean = false,
    val requireCvv: Boolean = false,
    val requireExpiryDate: Boolean = false,
    val requirePan: Boolean = true,
)
