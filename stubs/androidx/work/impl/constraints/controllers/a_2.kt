// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl.constraints.controllers

import kotlinx.coroutines.channels.ProducerScope

/** A constraint controller paired with the flow that it reports its states to. */
class a_2(@JvmField val controller: Controller, @JvmField val producer: ProducerScope<Any>) {
    interface Controller {
        /** Whether the tracked value breaks the constraint. */
        fun isConstrained(value: Any?): Boolean

        /** The reason reported when the constraint is not met. */
        val reason: Int
    }
}
