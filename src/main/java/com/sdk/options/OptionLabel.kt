package com.sdk.options

import com.stripe.cots.R
import kotlinx.parcelize.Parcelize

// Label texts that can be shown for an option in the selection list.
class OptionLabel {

    /**
     * Parcelable so a label can be stored inside a parcelled OptionItem; the string fills the
     * resource's format argument.
     */
    @Parcelize
    data class SelectionOption(private val selection: String) :
        com.sdk.ui.TextResource(R.string.selection_option, selection)

    @Parcelize
    data class CardAmount(private val amount: String) :
        com.sdk.ui.TextResource(R.string.card_amount, amount)

    @Parcelize
    data object Header : com.sdk.ui.TextResource(R.string.message_choose_an_option)
}
