// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.splash

/** Hands the splash screen's view provider to the exit listener. */
class DecorViewHolder(@JvmField val splashHolder: Any?)
