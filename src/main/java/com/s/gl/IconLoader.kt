package com.s.gl

import android.content.Context
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes

object IconLoader {
    /** The icon of a drawable resource of the context's package. */
    fun fromResource(context: Context, @DrawableRes id: Int): Icon? = Icon.createWithResource(context, id)
}
