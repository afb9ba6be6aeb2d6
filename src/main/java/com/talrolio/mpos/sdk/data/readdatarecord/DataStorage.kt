package com.talrolio.mpos.sdk.data.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

/**
 * What the host keeps for a card in its data storage and hands back for this transaction: the data
 * to write to the card ([storedData]), the P1 of the command that writes it ([commandFlag]), and the
 * values to put into the card's PDOL ([pdolUpdate]).
 */
class DataStorage(
    @JvmField val storedData: Tlv,
    @JvmField val commandFlag: Byte,
    @JvmField val pdolUpdate: PdolUpdate
) {
    override fun toString(): String = "DataStorage(storedData=$storedData, commandFlag=$commandFlag, pdolUpdate=$pdolUpdate)"
}
