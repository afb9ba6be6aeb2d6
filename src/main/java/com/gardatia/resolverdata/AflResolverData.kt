package com.gardatia.resolverdata

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card's AFL from its GPO response (one with no value when it sent none), and all that response held. */
internal data class AflResolverData(
    val mostAppropriateProfile: Tlv,
    val allCardProfiles: List<Tlv>
)
