/*
 * Holds two untyped fields whose meaning depends on which constructor built the instance. They are
 * either a counter and a closed flag for counted blocking, or a factory and a per-class cache for
 * d. tryBlock and unblock cast them to AtomicInteger and AtomicBoolean, which the RoomDatabase.d
 * constructor creates. d casts them to a function and a ConcurrentHashMap, which the factory
 * constructor creates. Each method therefore needs an instance built for its use.
 */
package app.util

import androidx.room.RoomDatabase
import fp.l_2
import fp.w0_2
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

class ReentrantBlocker : w0_2 {
    @JvmField
    var counter: Any

    @JvmField
    val closedFlag: Any

    constructor(parallelism: OkHttpClient, name: Em.a_2) {
        this.counter = parallelism
        this.closedFlag = name
    }

    /** try to block */
    fun tryBlock(): Boolean {
        synchronized(this) {
            // The flag check and the increment run together under the instance lock, so a block is
            // counted only if the flag is false at that moment.
            if (!(this.closedFlag as AtomicBoolean).get()) {
                (this.counter as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /** Releases one block taken by [tryBlock]. */
    fun unblock() {
        synchronized(this) {
            (this.counter as AtomicInteger).decrementAndGet()
            // One tryBlock followed by two unblock calls takes the counter to 1, 0 and then -1.
            // The second unblock throws and leaves the counter at -1.
            if ((this.counter as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    // Computes the value once per Java class and caches it.
    @Suppress("UNCHECKED_CAST")
    override fun d(key: KClass<*>): bp.c_2? {
        val cache = this.closedFlag as ConcurrentHashMap<Class<*>, l_2<*>>
        // Entries are keyed by Java class, so KClass objects for the same class share one entry.
        // The factory result is wrapped before it is stored, so a null result also gets an entry.
        return cache.getOrPut(key.java) {
            l_2((this.counter as (KClass<*>) -> Any?).invoke(key) as bp.c_2?)
        }.a
    }

    constructor(source: j3.a_2) {
        this.counter = E.y_2(17)
        this.closedFlag = AtomicBoolean(false)
    }

    constructor(callback: RoomDatabase.d) {
        this.counter = AtomicInteger(0)
        this.closedFlag = AtomicBoolean(false)
    }

    constructor(factory: (KClass<*>) -> bp.c_2?) {
        this.counter = factory
        this.closedFlag = ConcurrentHashMap<Class<*>, l_2<*>>()
    }
}
