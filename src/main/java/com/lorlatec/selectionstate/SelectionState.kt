package com.lorlatec.selectionstate

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** What the selection checks work on: the application label (50) and the DF name (84) the card gave. */
class SelectionState(
    @JvmField val applicationLabelTlv: Tlv?,
    @JvmField val dfNameTlv: Tlv?
)
