// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package future

import java.util.concurrent.Future

/** A future that a suspended caller waits on. */
interface PendingFuture : Future<Any?>
