package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage

/** The host's answer to a data storage request: what it keeps for the card, or null when it keeps nothing. */
class DataStorageResponse @JvmOverloads constructor(val dataStorage: DataStorage? = null)
