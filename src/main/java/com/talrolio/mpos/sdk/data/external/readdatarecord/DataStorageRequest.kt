package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.s.datastorage.DataStorageRecord

/** Asks the host for what its data storage keeps for the card's containers, with the card's current PDOL values. */
class DataStorageRequest @JvmOverloads constructor(val record: DataStorageRecord? = null)
