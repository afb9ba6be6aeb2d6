package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.du.ObjectDescriber

/**
 * Holds terminal qualifiers plus five independent flags; all fields are mutable, so use copy()
 * before sharing an instance that may change.
 */
class ProcessingOptions(
    var qualifiers: TerminalTransactionQualifiers? = null,
    var firstFlag: Boolean = false,
    var secondFlag: Boolean = false,
    var thirdFlag: Boolean = false,
    var fourthFlag: Boolean = false,
    var fifthFlag: Boolean = false
) {

    /**
     * Qualifiers are duplicated through their own copy(), so later edits to the copy's qualifiers
     * do not reach this instance; a null qualifiers stays null.
     */
    fun copy() = ProcessingOptions(
        qualifiers = this.qualifiers?.copy(),
        firstFlag = this.firstFlag,
        secondFlag = this.secondFlag,
        thirdFlag = this.thirdFlag,
        fourthFlag = this.fourthFlag,
        fifthFlag = this.fifthFlag
    )

    /**
     * Compares qualifiers by equals and every flag, so two options with the same values but
     * different identities are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ProcessingOptions) false
        else this.qualifiers == other.qualifiers &&
                this.firstFlag == other.firstFlag &&
                this.secondFlag == other.secondFlag &&
                this.thirdFlag == other.thirdFlag &&
                this.fourthFlag == other.fourthFlag &&
                this.fifthFlag == other.fifthFlag
    }

    // Each flag contributes 1 when set and 0 otherwise.
    override fun hashCode(): Int {
        // A null qualifiers hashes to 0 here, matching equals, which treats two null qualifiers as
        // equal.
        var result = qualifiers.hashCode()
        result = 31 * result + (if (firstFlag) 1 else 0)
        result = 31 * result + (if (secondFlag) 1 else 0)
        result = 31 * result + (if (thirdFlag) 1 else 0)
        result = 31 * result + (if (fourthFlag) 1 else 0)
        result = 31 * result + (if (fifthFlag) 1 else 0)

        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
