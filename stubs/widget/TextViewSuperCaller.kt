// Stand-in for appcompat's AppCompatTextView super-caller (appcompat 1.4+, not in the served 1.3.1);
// see README.md.
package widget

interface TextViewSuperCaller {
    fun setFirstBaselineToTopHeight(height: Int)
    fun setLastBaselineToBottomHeight(height: Int)
    fun setLineHeight(unit: Int, lineHeight: Float)
}
