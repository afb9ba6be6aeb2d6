// Stand-in for core-splashscreen's SplashScreenViewProvider (the served core-splashscreen 1.0.1 can't be built here: aapt
// reads no API 31 attributes from the framework-res of API 29); see README.md.
package androidx.core.splashscreen

import android.view.View

/** Gives the splash screen's view. */
class SplashScreenViewProvider(val view: View)
