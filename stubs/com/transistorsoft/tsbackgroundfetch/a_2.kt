// Stand-in for the background-fetch library (no registry serves it); see README.md.
package com.transistorsoft.tsbackgroundfetch

import android.content.Context

/** A step that the background-fetch library runs with a context. */
fun interface a_2 {
    fun e(context: Context)
}
