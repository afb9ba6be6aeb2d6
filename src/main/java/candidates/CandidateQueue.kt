package candidates

import app.cardreader.Candidate

/**
 * The Entry Point candidate list: the applications found on the card in priority order, the one
 * being tried ([current]) and the one finally selected ([selected]).
 */
class CandidateQueue(candidates: List<Candidate> = emptyList()) {
    @JvmField
    var candidates: MutableList<Candidate> = candidates.toMutableList()

    @JvmField
    var current: Candidate? = null

    @JvmField
    var selected: Candidate? = null

    /** Where final selection has got to in [candidates]. */
    @JvmField
    var iterator: MutableListIterator<Candidate>? = null

    /** Takes the next candidate to try off the list, or null when none is left. */
    fun next(): Candidate? = (if (candidates.isEmpty()) null else candidates.removeAt(0)).also { current = it }

    fun clear() {
        candidates.clear()
        current = null
        selected = null
        iterator = null
    }

    override fun toString(): String = "CandidateQueue(candidates=$candidates, current=$current, selected=$selected)"
}
