// Stand-in for the obfuscator's runtime (its hidden decoders are not rebuilt); see README.md.
package com.protect.cipher

/** The state a string decoder carries between its steps. */
class CipherState {
    @JvmField var key: Int = 0
    @JvmField var index: Int = 0
}
