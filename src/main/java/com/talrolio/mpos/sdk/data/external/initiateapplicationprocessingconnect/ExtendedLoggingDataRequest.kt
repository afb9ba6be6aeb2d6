package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * What the host is asked for the extended logging data of a card: the card's PDOL and the values
 * sent in it, and its card feature data.
 */
class ExtendedLoggingDataRequest(data: ProcessingData) {
    val pdol: Tlv? = data.cardTlv(EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag)
    val pdolUpdate: PdolUpdate = PdolUpdate(data.dataObjectList().entries.mapNotNull { key ->
        key.value?.let { Tlv(key.descriptor.tag, it.copyOf()) }
    })
    val cardFeatureVersionNumber: Tlv? = data.cardTlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag)
    val cardFeatureDescriptor: Tlv? = data.cardTlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag)
}
