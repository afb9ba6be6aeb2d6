package ca.dalrerix.agnos.impl

/** Told whether the licence grant for the device layer was given. */
interface DevGrantable {
    fun onGrant()
    fun onDeny()
}
