package com.s.gp

//sealed class of possible view states that can have tokens associated with them
sealed class ViewState(val states: IntArray) {
    /** The state set a color state list holds for this state. */
    fun stateSet(): IntArray = states

    /**
     * An empty state set matches every state, so it works as the fallback entry.
     */
    object Default : ViewState(intArrayOf())
    /**
     * A negative attribute id matches when that state is absent, so this matches any view that is
     * not enabled.
     */
    object Disabled : ViewState(intArrayOf(-android.R.attr.state_enabled))
    object Enabled : ViewState(intArrayOf(android.R.attr.state_enabled))
    object Checked : ViewState(intArrayOf(android.R.attr.state_checked))
    object Unchecked : ViewState(intArrayOf(-android.R.attr.state_checked))
}
