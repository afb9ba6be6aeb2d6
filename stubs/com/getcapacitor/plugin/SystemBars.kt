// Stand-in for Capacitor's SystemBars plugin (not in the served Capacitor 7); see README.md.
package com.getcapacitor.plugin

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.getcapacitor.Plugin

/** Keeps the web view clear of the system bars. */
open class SystemBars : Plugin() {
    companion object {
        /** Pads [view] by the system bars' and cutout's insets and consumes them. */
        @JvmStatic
        fun g(plugin: SystemBars, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return WindowInsetsCompat.CONSUMED
        }
    }
}
