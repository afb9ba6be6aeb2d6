// Stand-in for androidx.core's DifferentialMotionFlingTarget (core 1.12+, not in the served core 1.6.0); see
// README.md.
package androidx.core.view

interface DifferentialMotionFlingTarget {
    /** Starts a fling at the velocity; false when nothing was flung. */
    fun startDifferentialMotionFling(velocity: Float): Boolean
    /** The scaled scroll factor. */
    fun getScaledScrollFactor(): Float
    /** Stops a running fling. */
    fun stopDifferentialMotionFling()
}
