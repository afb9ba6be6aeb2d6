// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl.utils

import androidx.work.impl.t_2

object f_2 {
    /** Cancels a work spec: it leaves the store. */
    @JvmStatic
    fun a(store: t_2, workSpecId: String) {
        synchronized(store.specs) { store.specs.remove(workSpecId) }
    }
}
