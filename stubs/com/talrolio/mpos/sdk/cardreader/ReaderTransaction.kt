// Stand-in for the card reader's transaction holder (reader internals); see README.md.
package com.talrolio.mpos.sdk.cardreader

import com.sdk.kernel.CryptogramStore

/** The reader's transaction: [session] is its card session, [cryptogramStore] keeps the cryptogram. */
class ReaderTransaction(@JvmField val session: Session, @JvmField val cryptogramStore: CryptogramStore) {
    /** The card session. */
    fun interface Session {
        fun end()
    }
}
