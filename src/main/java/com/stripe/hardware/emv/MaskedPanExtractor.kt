package com.stripe.hardware.emv

/** EMV data by tag, e.g. "C4" to its hex value. */
typealias TlvMap = Map<String, String>

/** Reads the visible digits of a card number from the reader's EMV data. */
interface MaskedPanExtractor {
    fun getFirstSix(tlvMap: TlvMap): String?

    fun getLastFour(tlvMap: TlvMap): String?
}

/** Reads the domestic debit application ids from the reader's configuration. */
class DomesticDebitAidsParser
