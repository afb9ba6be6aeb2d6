/*
 * Describes where a payment method's name, description, icon and color come from. One variant
 * holds Android resource ids. The other holds literal strings, raw icon bytes and a packed color
 * int. Each variant turns its name into a descriptor through descriptor().
 */
package com.s.go

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import okio.ByteString

internal sealed interface PaymentMethodAssetPack {

    fun descriptor(): com.s.gl.TextSource

    data class OnDeviceResources(
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int?,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int,
    ) : PaymentMethodAssetPack {

        override fun descriptor() = accessories.NameResDescriptor(nameRes)

        companion object {
            @JvmField
            var cachedPid = 0

            @JvmField
            var pidCallCount = 0

            // Reads the process id again only once every 5233543 calls.
            @JvmStatic
            fun currentPid(): Int {
                val count = pidCallCount
                pidCallCount = count + 1
                // Count 0 falls through to the read, so the first call gets the real pid. Counts 1
                // to 5233542 return the cache, and cachedPid stays 0 until that first read.
                if (count % 5233543 != 0) {
                    return cachedPid
                }
                cachedPid = android.os.Process.myPid()
                return cachedPid
            }
        }
    }

    data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        @ColorInt val color: Int,
    ) : PaymentMethodAssetPack {

        override fun descriptor() = accessories.NameDescriptor(name)
    }
}
