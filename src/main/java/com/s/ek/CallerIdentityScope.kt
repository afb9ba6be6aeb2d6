/*
 * Captures the binder caller as an AidlCallerIdentity before clearing the calling identity, since
 * afterwards Binder reports this process; the finally block restores it even when the callback
 * throws.
 */
package com.s.ek

import android.content.Context
import android.os.Binder

class CallerIdentityScope {

	companion object {

		// Runs the function with the binder caller's identity cleared
		fun withCallerIdentity(context: Context, function: (AidlCallerIdentity) -> Unit) {
			val identity = AidlCallerIdentity(
				context.packageManager.getNameForUid(Binder.getCallingUid()),
				Binder.getCallingPid(),
				Binder.getCallingUid(),
			)
			val token = Binder.clearCallingIdentity()
			try {
				function.invoke(identity)
			} finally {
				Binder.restoreCallingIdentity(token)
			}
		}
	}
}
