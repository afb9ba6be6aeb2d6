package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.du.ObjectDescriber

/**
 * Holds terminal qualifiers plus five independent flags; all fields are mutable, so use copy()
 * before sharing an instance that may change. These are one combination's Entry Point
 * pre-processing indicators: the copy of its TTQ, then Status Check Requested, Contactless
 * Application Not Allowed, Zero Amount, Reader CVM Required Limit Exceeded and Reader
 * Contactless Floor Limit Exceeded.
 */
class ProcessingOptions @JvmOverloads constructor(
    @JvmField var qualifiers: TerminalTransactionQualifiers? = null,
    @JvmField var statusCheckRequested: Boolean = false,
    @JvmField var applicationNotAllowed: Boolean = false,
    @JvmField var zeroAmount: Boolean = false,
    @JvmField var cvmLimitExceeded: Boolean = false,
    @JvmField var floorLimitExceeded: Boolean = false
) {

    /**
     * Qualifiers are duplicated through their own copy(), so later edits to the copy's qualifiers
     * do not reach this instance; a null qualifiers stays null.
     */
    fun copy() = ProcessingOptions(
        qualifiers = this.qualifiers?.copy(),
        statusCheckRequested = this.statusCheckRequested,
        applicationNotAllowed = this.applicationNotAllowed,
        zeroAmount = this.zeroAmount,
        cvmLimitExceeded = this.cvmLimitExceeded,
        floorLimitExceeded = this.floorLimitExceeded
    )

    /**
     * Compares qualifiers by equals and every flag, so two options with the same values but
     * different identities are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ProcessingOptions) false
        else this.qualifiers == other.qualifiers &&
                this.statusCheckRequested == other.statusCheckRequested &&
                this.applicationNotAllowed == other.applicationNotAllowed &&
                this.zeroAmount == other.zeroAmount &&
                this.cvmLimitExceeded == other.cvmLimitExceeded &&
                this.floorLimitExceeded == other.floorLimitExceeded
    }

    // Each flag contributes 1 when set and 0 otherwise.
    override fun hashCode(): Int {
        // A null qualifiers hashes to 0 here, matching equals, which treats two null qualifiers as
        // equal.
        var result = qualifiers.hashCode()
        result = 31 * result + (if (statusCheckRequested) 1 else 0)
        result = 31 * result + (if (applicationNotAllowed) 1 else 0)
        result = 31 * result + (if (zeroAmount) 1 else 0)
        result = 31 * result + (if (cvmLimitExceeded) 1 else 0)
        result = 31 * result + (if (floorLimitExceeded) 1 else 0)

        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
