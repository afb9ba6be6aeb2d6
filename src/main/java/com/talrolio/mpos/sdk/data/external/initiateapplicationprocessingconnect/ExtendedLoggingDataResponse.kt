package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The host's answer: the extended logging data object to send to the card, or none. */
class ExtendedLoggingDataResponse(val extendedLoggingData: Tlv?)
