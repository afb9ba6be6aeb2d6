package R

/**
 * acquire, release and tryRelease run under a private lock.
 */
class SynchronizedObjectPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {
    private val lock = Any()

    override fun tryRelease(instance: Any): Boolean = synchronized(lock) {
        super.tryRelease(instance)
    }

    override fun release(instance: Any) = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
