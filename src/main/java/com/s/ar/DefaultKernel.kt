package com.s.ar

/**
 * The kernel EMV Entry Point takes for an application whose directory entry names none, by the
 * registered application provider (RID) its AID starts with; [kernelId] is empty for an AID of
 * another provider, which then has no kernel to be processed by.
 */
enum class DefaultKernel(private val rid: String, @JvmField val kernelId: ByteArray) {
    MASTERCARD("A000000004", byteArrayOf(2)),
    VISA("A000000003", byteArrayOf(3)),
    AMERICAN_EXPRESS("A000000025", byteArrayOf(4)),
    JCB("A000000065", byteArrayOf(5)),
    DISCOVER("A000000152", byteArrayOf(6)),
    UNIONPAY("A000000333", byteArrayOf(7)),
    NONE("", ByteArray(0));

    companion object {
        @JvmStatic
        fun forAid(aid: String): DefaultKernel =
            values().firstOrNull { it.rid.isNotEmpty() && aid.startsWith(it.rid, ignoreCase = true) } ?: NONE
    }
}
