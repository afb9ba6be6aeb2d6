package com.s.fv

import com.google.gson.annotations.SerializedName

/**
 * One reader initialise profile of [ReaderProfilesConfig]: the data objects (hex TLVs, as in a
 * terminal entry's "data") that initialise the reader.
 */
data class Workspace(
    @SerializedName("data") val data: List<String> = emptyList()
)
