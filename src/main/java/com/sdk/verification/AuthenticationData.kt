/*
 * Gathers inputs for offline data authentication from processing data: the bytes of read records
 * joined into one buffer, and an interchange profile value. The secondary constructor pulls the
 * record collections, a TLV and the AIP content out of ProcessingData, and the private primary
 * constructor keeps them. Both results are computed on first access and then cached, with no
 * locking around concurrent first use.
 */
package com.sdk.verification

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.dt.TlvBuffer
import com.s.readrecord.BillingCollection
import com.s.du.HexCodec

class AuthenticationData private constructor(
    private val collections: List<BillingCollection>,
    val tlv: Tlv?,
    private val aipBytes: ByteArray?
) {

    private val firstRange = 1..10
    private val secondRange = 11..30

    private val recordDataLazy = lazy(LazyThreadSafetyMode.NONE) {

        val tlvBuffer = TlvBuffer()

        collections
            .filter { t -> t.sfi.recordCount > 0 } // keep only SFIs with 1 or more records data
            .forEach { collection -> // for each SFI
                val sfi = collection.sfi

                val recordCount = sfi.recordCount

                // Indexes items 0 to recordCount - 1, so items must hold at least recordCount
                // entries or the lookup throws.
                repeat(recordCount) {
                    val recordNumber = sfi.number

                    val recordCollection = collection
                        .items[it]
                        .record()

                    recordCollection
                        .toByteArray()
                        .also { rawRecordBytes ->
                            // first range is taken as is, second range is wrapped in the record template, others are dropped
                            val unwrappedBytes = when (recordNumber) {
                                in firstRange -> rawRecordBytes
                                in secondRange -> Tlv(
                                    EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.tag,
                                    rawRecordBytes
                                ).toByteArray()
                                else -> ByteArray(0)
                            }
                            tlvBuffer.append(unwrappedBytes)
                        }
                }
            }

        return@lazyOf tlvBuffer.bytes()
    }

    private val interchangeLazy = lazy(LazyThreadSafetyMode.NONE) {
        tlv?.let {
            // Yields the AIP content only when the TLV's content equals the decoded AIP tag bytes;
            // a null TLV or null content gives null.
            if (it.content?.contentEquals(
                    HexCodec.decode(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag)
                ) == true
            ) aipBytes else null
        }
    }

    constructor(data: ProcessingData) : this(
        collections = data.l,
        tlv = data.G.a(data, ProcessingData.X[16]) as Tlv?,
        aipBytes = data.findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag)?.content
    )

    fun interchangeProfile(): ByteArray? = interchangeLazy.value

    fun recordData(): ByteArray = recordDataLazy.value
}
