package selection

/** Where a kernel is registered: the AID (or its prefix) of the applications it processes, and its name. */
data class KernelKey(@JvmField val aid: String, @JvmField val name: String)
