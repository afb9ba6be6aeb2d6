// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.android.tasks

/** How long the splash screen shows, in milliseconds. */
class SplashScreenSettings(@JvmField val showDuration: Int)
