// Stand-in for the card reader's transaction holder under its R8 name (reader internals); see README.md.
package com.talrolio.mpos.sdk.cardreader

import com.sdk.kernel.CryptogramStore

/** The reader's transaction: [b] ends its card session, [e] keeps the cryptogram. */
class b_2(@JvmField val b: Session, @JvmField val e: CryptogramStore) {
    /** The card session. */
    fun interface Session {
        fun Build()
    }
}
