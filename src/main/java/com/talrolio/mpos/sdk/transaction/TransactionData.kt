package com.talrolio.mpos.sdk.transaction

import android.os.Process

class TransactionData {
    companion object {
        /** The process id, the noise value that the obfuscated dispatchers mix in. */
        @JvmStatic
        fun Dashboard(): Int = Process.myPid()
    }
}
