package com.core.outcome

import com.core.session.TransactionSession
import com.s.dt.TlvBuffer
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** The data an outcome carries, taken from the session's processing data. */
internal class OutcomeData(private val session: TransactionSession) {

    val data: ProcessingData
        get() = session.processingData()

    /** The message to show with an outcome for which the card was read. */
    fun uiRequest(messageIdentifier: UiRequest.MessageIdentifier): UiRequest =
        UiRequest(messageIdentifier = messageIdentifier, status = UiRequest.Status.CARD_READ_SUCCESSFULLY)

    /** The card's FCI issuer discretionary data, when it sent some. */
    fun discretionaryData(): TlvBuffer =
        TlvBuffer().append(listOfNotNull(data.findTlv(EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.tagHex())))

    /** The transaction's own data: amounts, currency, date, type and the unpredictable number. */
    fun transactionEntries(): List<Tlv> = present(TRANSACTION_TAGS)

    /** What the issuer needs of the card's data to authorise: cryptogram, counter, profile, account. */
    fun cardEntries(): List<Tlv> = present(CARD_TAGS)

    /** TVR and TSI as they stand. */
    fun statusEntries(): List<Tlv> = listOf(
        Tlv(EmvTag.TERMINAL_VERIFICATION_RESULTS.tagHex(), data.verificationResults.toByteArray()),
        Tlv(EmvTag.TRANSACTION_STATUS_INFORMATION.tagHex(), data.transactionStatusInformation.toByteArray())
    )

    /** The card's declining cryptogram and what comes with it. */
    fun declineEntries(): List<Tlv> = present(DECLINE_TAGS)

    /** The data storage update the card asked the host to keep, if any. */
    fun writeDataStorageOutcome(): ByteArray? = data.findTlv(EmvTag.DATA_STORE.tagHex())?.toByteArray()

    private fun present(tags: List<EmvTag>): List<Tlv> =
        tags.mapNotNull { data.findTlv(it.tagHex()) }.filter { it.content != null }

    private companion object {
        val TRANSACTION_TAGS = listOf(
            EmvTag.AMOUNT_AUTHORISED_NUMERIC, EmvTag.AMOUNT_OTHER_NUMERIC, EmvTag.TRANSACTION_CURRENCY_CODE,
            EmvTag.TRANSACTION_DATE, EmvTag.TRANSACTION_TYPE, EmvTag.UNPREDICTABLE_NUMBER, EmvTag.TERMINAL_COUNTRY_CODE
        )
        val CARD_TAGS = listOf(
            EmvTag.APPLICATION_CRYPTOGRAM, EmvTag.CRYPTOGRAM_INFORMATION_DATA, EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC,
            EmvTag.ISSUER_APPLICATION_DATA, EmvTag.APPLICATION_INTERCHANGE_PROFILE, EmvTag.TRACK_2_EQUIVALENT_DATA,
            EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER
        )
        val DECLINE_TAGS = listOf(
            EmvTag.APPLICATION_CRYPTOGRAM, EmvTag.CRYPTOGRAM_INFORMATION_DATA, EmvTag.ISSUER_APPLICATION_DATA
        )
    }
}
