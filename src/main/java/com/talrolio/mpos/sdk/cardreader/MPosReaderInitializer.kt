/*
 * Groups the kernel and connector maps and the unpredictable number generator supplied by the
 * caller with an EntryPoint, Card and ConnectorHub created for each instance, all exposed as Java
 * fields. Equality, hashing and the string form cover all six values.
 */
package com.talrolio.mpos.sdk.cardreader

import com.common.card.Card
import com.common.entrypoint.EntryPoint
import com.common.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub

class MPosReaderInitializer (
    @JvmField val kernels: Map<*, *>,
    @JvmField val connectors: Map<*, *>,
    @JvmField val unpredictableNumberGenerator: UnpredictableNumberGenerator
) {
    /**
     * These three are built fresh per instance, so two initializers compare equal only if these
     * component types define equality beyond identity.
     */
    @JvmField val entryPoint = EntryPoint()
    @JvmField val card = Card()
    @JvmField val connectorHub = ConnectorHub()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is MPosReaderInitializer ->
            this.entryPoint == other.entryPoint &&
            this.card == other.card &&
            this.kernels == other.kernels &&
            this.connectorHub == other.connectorHub &&
            this.connectors == other.connectors &&
            this.unpredictableNumberGenerator == other.unpredictableNumberGenerator
        else -> false
    }

    /**
     * Folds the six hashes with the multiply-by-31 scheme, in the same field order that equals
     * checks, so objects that equals matches get the same hash.
     */
    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + card.hashCode()
        result = 31 * result + kernels.hashCode()
        result = 31 * result + connectorHub.hashCode()
        result = 31 * result + connectors.hashCode()
        result = 31 * result + unpredictableNumberGenerator.hashCode()
        return result
    }

    override fun toString(): String {
        return "MPosReaderInitializer(entryPoint=$entryPoint, card=$card, kernels=$kernels, connectorHub=$connectorHub, connectors=$connectors, unpredictableNumberGenerator=$unpredictableNumberGenerator)"
    }
}
