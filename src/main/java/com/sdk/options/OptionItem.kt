/*
 * Parcelable option entries; each carries a label, and Application adds an index.
 */
package com.sdk.options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface OptionItem : Parcelable {

    val label: com.sdk.ui.TextResource

    @Parcelize
    data class Application(
        override val label: com.sdk.ui.TextResource,
        val index: Int
    ) : OptionItem
}
