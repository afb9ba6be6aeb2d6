package com.talrolio.mpos.sdk.transaction.outcome

import java.util.Currency

/**
 * A request to the reader's user interface (EMV Entry Point "User Interface Request Data"): the
 * message to show, the reader's status, and how long to hold the message (in units of 100 ms).
 */
class UiRequest(
    val messageIdentifier: MessageIdentifier? = null,
    val status: Status? = null,
    val holdTime: Int? = null,
    val languagePreference: String? = null,
    val valueQualifier: ValueQualifier? = null,
    val value: Long? = null,
    val currency: Currency? = null
) {
    /** The defaulting form Java callers use: each set bit of [mask] leaves that argument at its default. */
    constructor(
        messageIdentifier: MessageIdentifier?, status: Status?, holdTime: Int?, languagePreference: String?,
        valueQualifier: ValueQualifier?, value: Long?, currency: Currency?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else messageIdentifier,
        if (mask and 2 != 0) null else status,
        if (mask and 4 != 0) null else holdTime,
        if (mask and 8 != 0) null else languagePreference,
        if (mask and 16 != 0) null else valueQualifier,
        if (mask and 32 != 0) null else value,
        if (mask and 64 != 0) null else currency
    )

    enum class MessageIdentifier {
        APPROVED,
        NOT_AUTHORISED,
        PLEASE_INSERT_OR_SWIPE_CARD,
        AUTHORISING_PLEASE_WAIT,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        PRESENT_CARD,
        PROCESSING_ERROR,
        CARD_READ_OK_REMOVE_CARD,
        WELCOME
    }

    enum class Status {
        NOT_READY,
        IDLE,
        READY_TO_READ,
        PROCESSING,
        CARD_READ_SUCCESSFULLY,
        PROCESSING_ERROR
    }

    enum class ValueQualifier {
        AMOUNT,
        BALANCE
    }

    override fun equals(other: Any?): Boolean = other is UiRequest &&
        messageIdentifier == other.messageIdentifier && status == other.status && holdTime == other.holdTime &&
        languagePreference == other.languagePreference && valueQualifier == other.valueQualifier &&
        value == other.value && currency == other.currency

    override fun hashCode(): Int = listOf(messageIdentifier, status, holdTime, languagePreference, valueQualifier, value, currency).hashCode()

    override fun toString(): String = "UiRequest(messageIdentifier=$messageIdentifier, status=$status, holdTime=$holdTime)"
}
