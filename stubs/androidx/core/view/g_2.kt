// Stand-in for androidx.core's differential-motion fling target (R8 name g_2; core 1.12+, not in the
// served core 1.6.0); see README.md.
package androidx.core.view

interface g_2 {
    /** Starts a fling at the velocity; false when nothing was flung. */
    fun i(velocity: Float): Boolean
    /** The scaled scroll factor. */
    fun l(): Float
    /** Stops a running fling. */
    fun n()
}
