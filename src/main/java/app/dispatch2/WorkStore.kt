package app.dispatch2

import androidx.work.impl.model.WorkSpec

/**
 * Where the delayed-work tracker hands a work spec once its delay is over.
 */
fun interface WorkStore {
    fun schedule(workSpec: WorkSpec)
}
