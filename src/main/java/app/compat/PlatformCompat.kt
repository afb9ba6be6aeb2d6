/*
 * Provides thin pass-throughs to accessibility, back-gesture, text and activity-option APIs. Each
 * method forwards one call or reads or writes one property on the object it is given. The object
 * holds no state of its own.
 */
package app.compat

import android.app.ActivityOptions
import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

/**
 * Compatibility wrappers for newer Android platform APIs.
 */
internal object PlatformCompat {
    fun scrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction =
        AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    /**
     * Writes the node's window bounds into the caller's Rect in place; nothing is returned.
     */
    fun getBoundsInWindow(
        accessibilityNodeInfo: AccessibilityNodeInfo,
        boundsInWindow: Rect
    ) {
        accessibilityNodeInfo.getBoundsInWindow(boundsInWindow)
    }

    fun getContainerTitle(
        accessibilityNodeInfo: AccessibilityNodeInfo
    ): CharSequence? = accessibilityNodeInfo.containerTitle

    fun isAccessibilityDataSensitive(accessibilityNodeInfo: AccessibilityNodeInfo): Boolean =
        accessibilityNodeInfo.isAccessibilityDataSensitive

    fun getProgress(backEvent: BackEvent): Float = backEvent.progress

    /**
     * unit says how lineHeight is read, such as one of the TypedValue complex units.
     */
    fun setLineHeight(textView: TextView, unit: Int, lineHeight: Float) {
        textView.setLineHeight(unit, lineHeight)
    }

    fun disableShareIdentity(activityOptions: ActivityOptions) {
        // Changes the options object passed in, so the caller's instance no longer shares its
        // identity.
        activityOptions.isShareIdentityEnabled = false
    }

    /**
     * The remaining methods read the back event's properties unchanged.
     */
    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge

    fun getTouchX(backEvent: BackEvent): Float = backEvent.touchX

    fun getTouchY(backEvent: BackEvent): Float = backEvent.touchY
}
