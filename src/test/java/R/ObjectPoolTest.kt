package R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class ObjectPoolTest {
    @Test
    fun lendsTheLastReturnedInstanceFirstAndForgetsWhatItLends() {
        val pool = ObjectPool(2)
        val a = Any()
        val b = Any()
        assertNull(pool.acquire())
        pool.release(a)
        assertTrue(pool.tryRelease(b))
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
        // A lent instance may come back: the pool kept no reference to it.
        assertTrue(pool.tryRelease(a))
    }

    @Test
    fun fullPoolDropsOrRefusesAndADuplicateIsRejected() {
        val pool = ObjectPool(1)
        val a = Any()
        pool.release(a)
        pool.release(Any())
        assertEquals(1, pool.size)
        assertFalse(pool.tryRelease(Any()))
        try {
            pool.tryRelease(a)
            throw AssertionError("a duplicate was accepted")
        } catch (e: IllegalStateException) {
            assertEquals("Already in the pool!", e.message)
        }
        try {
            ObjectPool(0)
            throw AssertionError("an empty pool was made")
        } catch (e: IllegalArgumentException) {
        }
        assertEquals(256, ObjectPool().items.size)
    }

    @Test
    fun synchronizedPoolLosesNothingUnderContention() {
        val pool = SynchronizedObjectPool(40_000)
        val threads = 8
        val start = CountDownLatch(1)
        val seen = Collections.synchronizedMap(IdentityHashMap<Any, Boolean>())
        val workers = (0 until threads).map { t ->
            thread {
                start.await()
                repeat(5_000) { i ->
                    if (t % 2 == 0) pool.release(Any()) else pool.tryRelease(Any())
                    if (i % 2 == 0) pool.acquire()?.let { seen[it] = true }
                }
            }
        }
        start.countDown()
        workers.forEach { it.join() }
        var left = 0
        while (pool.acquire()?.also { seen[it] = true } != null) left++
        assertEquals(threads * 5_000, seen.size)
        assertEquals(0, pool.size)
    }
}
