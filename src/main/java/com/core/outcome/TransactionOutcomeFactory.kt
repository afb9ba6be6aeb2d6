package com.core.outcome

import com.s.dt.TlvBuffer
import com.core.session.OutcomeListener
import com.core.session.TransactionSession
import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * The TransactionOutcomeFactory creates/sends transaction outcomes.
 */
internal class TransactionOutcomeFactory private constructor(
    private val session: TransactionSession,
    private val listener: OutcomeListener,
    private val outcomeData: OutcomeData
) : OutcomeSender {

    constructor(session: TransactionSession, listener: OutcomeListener) : this(
        session, listener, OutcomeData(session)
    )

    /**
     * While the session is online nothing is delivered, so every outcome method below is a no-op
     * in that state.
     */
    private fun sendOutcome(transactionOutcome: TransactionOutcome) {
        if (!session.isOnline()) listener.onOutcome(transactionOutcome)
    }

    /**
     * Tearing recovery takes priority; otherwise the application ends with the reader ready for
     * another card.
     */
    override fun cardReadFailed() {
        if (session.needsTearingRecovery()) {
            tryAgain(TryAgainOutcomeType.TEARING_RECOVERY)
        } else {
            endApplication(
                UiStatus.READY_TO_READ,
                UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD
            )
        }
    }

    /**
     * Falls back to a decline when the reader has no contact or magnetic-stripe mode to switch to.
     */
    override fun tryAnotherInterface() {
        if (hasReaderSupport()) {
            sendInsertCard()
        } else declined()
    }

    // Without terminal transaction qualifiers the reader is assumed to support another interface.
    private fun hasReaderSupport() = session.processingData().terminalTransactionQualifiers().let { it == null || it.isEmvCcSupported || it.isMsModeSupported }

    /**
     * A flagged active candidate goes to another interface before the offline-only check is made.
     * Offline-only readers never request online; they fall back only if allowed, else decline.
     */
    override fun decideOutcome() {
        val activeCandidate = session.processingData().candidateQueue.selected
        when {
            activeCandidate?.dataStorageSupported ?: false -> tryAnotherInterface()
            else -> session.processingData().let {
                if (it.terminalTransactionQualifiers().isReaderOfflineOnly) {
                    if (it.cardProcessingRequirements().isFallbackAllowed()) tryAnotherInterface() else declined()
                } else requestOnline()
            }
        }
    }

    /**
     * Unlike tryAnotherInterface, lack of reader support ends the application rather than
     * declining.
     */
    override fun tryAnotherInterfaceOrEnd() {
        if (hasReaderSupport()) sendInsertCard() else endApplication(
            UiStatus.READY_TO_READ
        )
    }

    override fun endApplication(
        status: UiStatus?,
        messageId: UiRequest.MessageIdentifier?,
        withDiscretionaryData: Boolean
    ) {
        // Statuses without a mapping, including null, leave the UI status unset.
        val uiStatus = when (status) {
            UiStatus.NOT_READY -> UiRequest.Status.NOT_READY
            UiStatus.READY_TO_READ -> UiRequest.Status.READY_TO_READ
            UiStatus.PROCESSING_ERROR -> UiRequest.Status.PROCESSING_ERROR
            else -> null
        }
        val uiRequestData = UiRequest(
            messageIdentifier = messageId,
            status = uiStatus
        )
        // Status entries are always present; issuer discretionary data precedes them only when
        // requested.
        val fciIssuerDiscretionaryData = if (withDiscretionaryData) outcomeData.discretionaryData().append(
            outcomeData.statusEntries()
        ).toByteArray() else TlvBuffer().append(
            outcomeData.statusEntries()
        ).toByteArray()
        // The data record is left out when the reader is ready to read again.
        val dataRecord =
            if (status == UiStatus.READY_TO_READ) null else outcomeData.data.dataRecord()

        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.END_APPLICATION,
                outcomeParameters = OutcomeParameters(
                    uiRequestOnOutcome = uiRequestData,
                    discretionaryData = fciIssuerDiscretionaryData,
                    dataRecord = dataRecord,
                    writeDataStorageUpdateOutcome = outcomeData.writeDataStorageOutcome()
                )
            )
        )
    }

    override fun tryAgain(tryAgainOutcomeType: TryAgainOutcomeType) {
        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.TRY_AGAIN,
                outcomeParameters = tryAgainOutcomeType.outcomeParameters()
            )
        )
    }

    /**
     * Only status entries go into the discretionary data here; the preference points the terminal
     * at contact chip or magnetic stripe.
     */
    private fun sendInsertCard() {
        val uiRequestData = UiRequest(
            messageIdentifier = UiRequest.MessageIdentifier.PLEASE_INSERT_OR_SWIPE_CARD,
            status = UiRequest.Status.READY_TO_READ
        )
        val fciIssuerDiscretionaryData = TlvBuffer().append(
            outcomeData.statusEntries()
        ).toByteArray()
        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.TRY_ANOTHER_INTERFACE,
                outcomeParameters = OutcomeParameters(
                    uiRequestOnOutcome = uiRequestData,
                    discretionaryData = fciIssuerDiscretionaryData,
                    alternateInterfacePreference = AlternateInterface.CONTACT_CHIP_OR_MAG_STRIPE,
                    writeDataStorageUpdateOutcome = outcomeData.writeDataStorageOutcome(),
                    dataRecord = outcomeData.data.dataRecord()
                )
            )
        )
    }

    override fun requestOnline() {
        val cvm = outcomeData.data.outcomeParameters?.cardholderVerificationMethod
        val uiRequestData = outcomeData.uiRequest(UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT)
        // add and append are chained in this order, so discretionary, transaction and card entries
        // precede status entries; reordering changes the byte layout sent out.
        val fciIssuerDiscretionaryData = TlvBuffer()
            .add(outcomeData.discretionaryData())
            .add(outcomeData.transactionEntries())
            .add(outcomeData.cardEntries())
            .append(outcomeData.statusEntries())
            .toByteArray()
        val writeDataStorageOutcome = outcomeData.writeDataStorageOutcome()
        val dataRecord = outcomeData.data.dataRecord()

        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.ONLINE_REQUEST,
                outcomeParameters = OutcomeParameters(
                    cardholderVerificationMethod = cvm,
                    uiRequestOnOutcome = uiRequestData,
                    discretionaryData = fciIssuerDiscretionaryData,
                    dataRecord = dataRecord,
                    writeDataStorageUpdateOutcome = writeDataStorageOutcome
                )
            )
        )
    }

    override fun approved() {
        val cvm = outcomeData.data.outcomeParameters?.cardholderVerificationMethod
        val uiRequestData = outcomeData.uiRequest(UiRequest.MessageIdentifier.APPROVED)
        // Same layout as the online request so both outcomes carry matching data.
        val fciIssuerDiscretionaryData = TlvBuffer()
            .add(outcomeData.discretionaryData())
            .add(outcomeData.transactionEntries())
            .add(outcomeData.cardEntries())
            .append(outcomeData.statusEntries())
            .toByteArray()
        val writeDataStorageOutcome = outcomeData.writeDataStorageOutcome()
        val dataRecord = outcomeData.data.dataRecord()

        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.APPROVED,
                outcomeParameters = OutcomeParameters(
                    cardholderVerificationMethod = cvm,
                    uiRequestOnOutcome = uiRequestData,
                    discretionaryData = fciIssuerDiscretionaryData,
                    dataRecord = dataRecord,
                    writeDataStorageUpdateOutcome = writeDataStorageOutcome
                )
            )
        )

    }

    /**
     * Decline entries follow the issuer data, with status entries last; no cardholder verification
     * method is reported.
     */
    override fun declined() {
        val uiRequestData = outcomeData.uiRequest(UiRequest.MessageIdentifier.NOT_AUTHORISED)
        val fciIssuerDiscretionaryData = outcomeData.discretionaryData()
            .add(outcomeData.declineEntries())
            .append(outcomeData.statusEntries())
            .toByteArray()
        val writeDataStorageOutcome = outcomeData.writeDataStorageOutcome()
        val dataRecord = outcomeData.data.dataRecord()

        sendOutcome(
            TransactionOutcome(
                outcomeType = OutcomeType.DECLINED,
                outcomeParameters = OutcomeParameters(
                    uiRequestOnOutcome = uiRequestData,
                    discretionaryData = fciIssuerDiscretionaryData,
                    dataRecord = dataRecord,
                    writeDataStorageUpdateOutcome = writeDataStorageOutcome
                )
            )
        )
    }

}
