package R

/**
 * acquire and tryRelease run under a private lock; release is final in ObjectPool and is not
 * locked here.
 */
class SynchronizedObjectPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {
    private val lock = Any()

    override fun tryRelease(instance: Any): Boolean = synchronized(lock) {
        super.tryRelease(instance)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
