// Stand-in for WorkManager 2.9's ConstraintsState.ConstraintsMet (not in the served work-runtime 2.7.1); see README.md.
package androidx.work.impl.constraints

/** The state of constraints that are met. */
object ConstraintsMet
