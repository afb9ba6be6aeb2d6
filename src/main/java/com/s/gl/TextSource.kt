package com.s.gl

import android.content.Context

/** A text that is resolved against a context when it is shown. */
interface TextSource {
    fun resolve(context: Context): String
}
