/*
 * A parcelable list entry that carries a section header's text.
 */
package com.s.go

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PaymentMethodSectionHeaderItem(val text: accessories.HeaderDescriptor) : Parcelable, PaymentMethodListItem
