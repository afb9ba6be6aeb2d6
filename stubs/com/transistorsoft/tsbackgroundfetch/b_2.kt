// Stand-in for the background-fetch library (no registry serves it); see README.md.
package com.transistorsoft.tsbackgroundfetch

import android.os.Handler
import android.os.Looper

object b_2 {
    /** The handler of the main thread, where loaded tasks are handed over. */
    @JvmStatic
    fun f(): Handler = Handler(Looper.getMainLooper())
}
