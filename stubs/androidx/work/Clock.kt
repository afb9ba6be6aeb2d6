// Stand-in for WorkManager 2.9's Clock (not in the served work-runtime 2.7.1); see README.md.
package androidx.work

/** WorkManager's clock, handed to the delayed-work tracker. */
interface Clock
