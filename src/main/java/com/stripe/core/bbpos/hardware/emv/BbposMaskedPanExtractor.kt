/*
 * Reads tag C4 and returns its first six or last four characters, or null.
 */
package com.stripe.core.bbpos.hardware.emv

import com.stripe.hardware.emv.MaskedPanExtractor
import com.stripe.hardware.emv.TlvMap

internal object BbposMaskedPanExtractor : MaskedPanExtractor {
    override fun getFirstSix(tlvMap: TlvMap): String? {
        val fullPan = tlvMap["C4"]
        // Null when C4 is missing or shorter than six characters.
        return fullPan?.take(6)?.takeIf { it.length == 6 }
    }

    override fun getLastFour(tlvMap: TlvMap): String? {
        val fullPan = tlvMap["C4"]
        // All F characters are dropped first, e.g. "41111111F" yields "1111"; fewer than four left
        // gives null.
        return fullPan?.replace("F", "")?.takeLast(4)?.takeIf { it.length == 4 }
    }
}
