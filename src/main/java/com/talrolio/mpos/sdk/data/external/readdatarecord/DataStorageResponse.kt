package com.talrolio.mpos.sdk.data.external.readdatarecord

/** The host's answer to a [DataStorageRequest]. */
class DataStorageResponse
