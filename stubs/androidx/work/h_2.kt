// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work

/** WorkManager's clock, handed to the delayed-work tracker. */
interface h_2
