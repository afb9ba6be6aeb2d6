/*
 * Builds an AflResolverData from the card's TLV list. It uses the first TLV carrying the AFL tag,
 * or a TLV built from only that tag when none exists, together with every card TLV (an empty list
 * when card data is absent).
 */
package com.gardatia.aflresolver

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.resolver.Resolver
import com.s.resolver.SdkContext
import com.gardatia.resolverdata.AflResolverData

internal class AflResolver: Resolver<Any> {
    override fun resolve(data: SdkContext<*>): Any {
        val profile = AflResolverData(
            mostAppropriateProfile = data.processingData().cardData?.tlvList?.tlvs?.firstOrNull {
                it.tag == EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag
            } ?: Tlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag),
            allCardProfiles = data.processingData().cardData?.tlvList?.tlvs ?: emptyList())
        return profile
    }
}
