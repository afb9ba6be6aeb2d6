/*
 * Maps the integer CVM codes 0 to 8 to named entries through a lookup table built once from every
 * entry. It also has a counter-gated clock sample like the one in Agnos.
 */
package ca.dalrerix.agnos.sdk.ola.types

import android.os.SystemClock

import java.util.HashMap

/**
 * The CVM performed
 */
enum class OlaCvmEmv (val value: Int) {
    None(0),
    NoCvm(1),
    Signature(2),
    OnlinePin(3),
    OnlinePin_Signature(4),
    OfflinePinPlaintext(5),
    OfflinePinPlaintext_Signature(6),
    OfflinePinCiphered(7),
    OfflinePinCiphered_Signature(8);

    companion object {
        @JvmField
        var elapsedMillis = 0
        @JvmField
        var callCount = 0

        // Only samples the clock once every 9706807 calls
        @JvmStatic
        fun sampleElapsedMillis(): Int {
            // As in Agnos, the first call samples the clock, and only the low 32 bits of uptime
            // are kept.
            return if (callCount++ % 9706807 != 0) elapsedMillis else {
                elapsedMillis = SystemClock.elapsedRealtime().toInt()
                elapsedMillis
            }
        }

        /**
         * Keyed by Int?, so FromInt(null) is accepted and yields null, as does any code outside 0
         * to 8; FromInt(3) gives OnlinePin.
         */
        private val values = HashMap<Int?, OlaCvmEmv>()
        init {
            for (cvm in values())
                values[cvm.value] = cvm
        }
        fun FromInt(value: Int?): OlaCvmEmv? = values[value]
    }
}
