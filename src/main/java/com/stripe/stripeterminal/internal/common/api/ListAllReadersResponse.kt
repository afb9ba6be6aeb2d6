/*
 * Decodes a reader-list response; the JSON "data" array becomes readerList, each element parsed by
 * ReaderSerializer.
 */
package com.stripe.stripeterminal.internal.common.api

import com.stripe.stripeterminal.external.json.ReaderSerializer
import com.stripe.stripeterminal.external.models.Reader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so absent keys decode as an empty list and false.
 */
@Serializable
internal class ListAllReadersResponse(
    @SerialName("data")
    val readerList: List<@Serializable(ReaderSerializer::class) Reader> = listOf(),
    val hasMore: Boolean = false
)
