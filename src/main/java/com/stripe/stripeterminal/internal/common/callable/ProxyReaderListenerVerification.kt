package com.stripe.stripeterminal.internal.common.callable

import com.stripe.stripeterminal.external.callable.MobileReaderListener
import java.util.LinkedList
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.superclasses

/**
 * Breadth-first search up the listener's class hierarchy for a declared function with this name. A
 * null listener leaves the queue empty and yields false.
 */
fun verifyMethodImplemented(listener: MobileReaderListener?, methodName: String): Boolean {
    val queue = LinkedList<KClass<*>>()
    listener?.let { queue.add(it::class) }

    while (queue.isNotEmpty()) {
        val curr = queue.poll()
        // Reaching the interface itself means no class below it declared the method, so this path
        // stops with false.
        if (curr == MobileReaderListener::class) {
            // If the curr == MobileReaderListener::class then we reached the top of the
            // class hierarchy and did not find a concrete implementation. Thus the method
            // was not implemented.
            return false
        }
        if (curr.declaredFunctions.any { it.name == methodName }) {
            // A class in the hierarchy declares the method, so it is implemented.
            return true
        }
        // Add the superclasses of the curr class to keep searching. This list
        // will eventually lead to MobileReaderListener::class when it reaches the top of the
        // class hierarchy even though none of the classes implement the method. Thus the first
        // condition of the while loop will pass and we will return false.
        queue.addAll(curr.superclasses)

    }

    // Reached only for a null listener or a hierarchy that runs out without reaching
    // MobileReaderListener.
    return false

}
