package ca.dalrerix.agnos.sdk

/** What the device layer reports to its owner, and the kernel requests it forwards. */
interface DevListener {
    fun cardPresent()
    fun cardRemoved()
    fun handleDevEvent(cmdData: ByteArray)
    fun handleDevRequest(cmdData: ByteArray): ByteArray?
    fun initializeCompleted()
    fun initializeFailed(message: String)
}
