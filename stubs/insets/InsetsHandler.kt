// Stand-in for an insets animation callback's holder under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package insets

import android.view.View

/** The view whose insets are watched. */
class InsetsHandler(@JvmField val target: View)
