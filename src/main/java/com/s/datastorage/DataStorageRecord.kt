/*
 * Pairs the supported container ids with a PDOL update. toString labels the pair
 * ReadDataStorageData.
 */
package com.s.datastorage

import com.sdk.datastorage.DataStorage as SupportedContainerIds
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

data class DataStorageRecord(
    val supportedContainerIds: SupportedContainerIds,
    private val pdolUpdate: PdolUpdate
) {
    override fun toString(): String {
        return "ReadDataStorageData(supportedContainerIds=$supportedContainerIds," +
                " pdolUpdate=$pdolUpdate)"
    }
}
