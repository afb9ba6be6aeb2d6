/*
 * Holds the terminal settings for a card reader. Country code, capabilities, terminal type,
 * terminal ID and application version are required. The exception file defaults to an empty list,
 * and VAT, merchant category code and merchant name and location default to null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.du.ObjectDescriber

data class TerminalConfiguration(val countryCode: String,
                                 val capabilities: TerminalCapabilitiesQualifiers,
                                 val terminalType: TerminalType,
                                 val terminalId: String,
                                 val applicationVersionNumber: String,
                                 val exceptionFile: List<String> = emptyList(),
                                 val valueAddedTax1: String? = null,
                                 val valueAddedTax2: String? = null,
                                 val merchantCategoryCode: String? = null,
                                 val merchantNameAndLocation: String? = null) {

    /**
     * Replaces the generated data-class toString with ObjectDescriber's output.
     */
    override fun toString(): String = ObjectDescriber.describe(this)
}
