package com.stripe.offlinemode.storage

import com.stripe.offlinemode.cipher.EncryptedEntity
import java.util.Date

/** A row of local_session_token: the encrypted token of one reader of one account. */
data class LocalSessionTokenEntity(
    val accountId: String,
    val serialNumber: String,
    val deviceType: String,
    override val dataBlob: ByteArray,
    override val ivBlob: ByteArray,
    val created: Date,
    override val id: Long = 0,
) : EncryptedEntity {
    override fun equals(other: Any?): Boolean =
        other is LocalSessionTokenEntity && id == other.id && accountId == other.accountId &&
            serialNumber == other.serialNumber && deviceType == other.deviceType &&
            dataBlob.contentEquals(other.dataBlob) && ivBlob.contentEquals(other.ivBlob) && created == other.created

    override fun hashCode(): Int =
        listOf(id, accountId, serialNumber, deviceType, dataBlob.contentHashCode(), ivBlob.contentHashCode(), created).hashCode()
}
