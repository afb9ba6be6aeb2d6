/*
 * Resolves a payment method's label, color and optional icon against a Context, in a form that can
 * be parcelled. The on-device variant looks up resource ids. The other variant builds its colors
 * from one color int and its icon from raw bytes. A null icon id or null bytes yields no icon.
 */
package com.s.go

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import okio.ByteString

internal sealed interface PaymentMethodAssets {

    fun getLabel(context: Context): String

    fun getColorStateList(context: Context): ColorStateList

    fun getIcon(context: Context): Icon?

    @Parcelize
    data class OnDeviceResources(
        val label: accessories.ResourceDescriptor,
        @DrawableRes val iconRes: Int?,
        @ColorRes val colorRes: Int,
    ) : Parcelable, PaymentMethodAssets {
        override fun getLabel(context: Context) =
            label.resolve(context)

        override fun getColorStateList(context: Context) =
            context.getColorStateList(colorRes)

        override fun getIcon(context: Context) =
            iconRes?.let { id -> com.s.gl.IconLoader.fromResource(context, id) }
    }

    @Parcelize
    data class LuxePaymentMethodAssets(
        val label: accessories.LabelDescriptor,
        val icon: ByteString?,
        @ColorInt val colorInt: Int,
    ) : Parcelable, PaymentMethodAssets {

        override fun getLabel(context: Context) =
            label.resolve(context)

        /**
         * valueOf gives the same color for every state, while a resource lookup can vary by state.
         */
        override fun getColorStateList(context: Context) =
            ColorStateList.valueOf(colorInt)

        /**
         * The icon data spans the whole byte string, from offset 0 for its full size.
         */
        override fun getIcon(context: Context) =
            icon?.let { icon ->
                Icon.createWithData(icon.toByteArray(), 0, icon.size)
            }
    }
}
