package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/** The tags of the data objects the kernel knows, which [KeyType.inList] is checked against. */
internal object KeyTypes {
    @JvmField
    val supportedNames: MutableSet<String> = EmvTag.values().mapTo(HashSet()) { it.tag }
}
