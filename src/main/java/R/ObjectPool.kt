package R

/**
 * Simple object pooling.
 */
open class ObjectPool {

    val items: Array<Any?>
    var size = 0

    /**
     * Create an object pool of the given size.
     */
    constructor(maxPoolSize: Int) {
        // Zero or negative sizes are rejected, so items always has at least one slot.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Create an object pool of size 256.
     */
    constructor() {
        this.items = arrayOfNulls(256)
    }

    /**
     * Borrow an instance.
     *
     * If the pool is not empty, last instance is removed from the pool and returned. Otherwise, `null` is returned.
     *
     * @return the instance or `null`.
     */
    open fun acquire(): Any? {
        // Stack order: the instance released most recently is the first one handed out.
        val size = size
        if (size > 0) {
            val index = size - 1
            val item = items[index]
            // The slot is cleared so the pool keeps no reference to a borrowed instance.
            items[index] = null
            this.size--
            return item
        }
        return null
    }

    /**
     * Gives to pool an instance back.
     */
    open fun release(instance: Any) {
        // When the pool is full the instance is silently dropped, and unlike tryRelease there is
        // no duplicate check.
        if (size < items.size) {
            items[size++] = instance
        }
    }

    /**
     * Returns an instance to the pool.
     *
     * @return true is instance was added or false is pool is full
     * @throws IllegalStateException if the instance is already in the pool
     */
    open fun tryRelease(instance: Any): Boolean {
        // Identity scan over the filled slots, so each call costs O(size).
        for (index in 0 until size) {
            if (items[index] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < items.size) {
            items[size++] = instance
            return true
        }

        return false
    }
}
