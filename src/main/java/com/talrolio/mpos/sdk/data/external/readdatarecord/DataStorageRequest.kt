package com.talrolio.mpos.sdk.data.external.readdatarecord

/** The kernel's request to the host to process the card's data storage. */
class DataStorageRequest
