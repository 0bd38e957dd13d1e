/*
 * Stores two untyped fields whose contents each constructor chooses, and each method casts them
 * back to what its constructor put there. The seven-argument constructor pairs an executor with an
 * UploadConfig for startScheduling. The function constructor pairs a factory with a per-class
 * cache for get. The no-argument and color-filter constructors pair a mutable UploadParams with a
 * value for fetchData and provide.
 */
package app.animation.keyframe

import androidx.camera.core.impl.utils.executor.SequentialExecutor
import app.analytics.ContextSource
import com.airbnb.lottie.SimpleColorFilter
import com.datadog.android.core.configuration.UploadFrequency
import executor.ExecutorUtils
import host.HostProvider
import model.CachedValue
import network.NetworkInfoProvider
import scheduler.UploadScheduler
import time.TimeProvider
import typecache.CacheEntry
import typecache.ClassValueCache
import typecache.SoftEntry
import typecache.TypeCache
import typecache.TypeKey
import upload.UploadConfig
import user.UserInfoProvider
import java.lang.ref.SoftReference
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared holder of two values whose meaning depends on the constructor used:
 * an upload executor with its config, frame parameters with a static value,
 * a result factory with its per-class cache, or an executor with a counter.
 */
open class UploadController : TypeCache, UploadScheduler {

    /**
     * Calling a method on an instance built by a non-matching constructor makes these casts fail
     * at runtime.
     */
    @JvmField
    val params: Any?

    @JvmField
    val cache: Any?

    constructor(
        frequency: UploadFrequency,
        dataUploader: ContextSource,
        threadPoolExecutor: ScheduledThreadPoolExecutor,
        visibleHostProvider: HostProvider,
        timeProvider: TimeProvider,
        userInfoProvider: UserInfoProvider,
        networkInfoProvider: NetworkInfoProvider
    ) {
        params = threadPoolExecutor
        cache = UploadConfig(frequency, dataUploader, threadPoolExecutor, visibleHostProvider, timeProvider, userInfoProvider, networkInfoProvider)
    }

    constructor(executor: SequentialExecutor) {
        params = executor
        cache = AtomicInteger(0)
    }

    constructor() {
        params = UploadParams<Any?>()
        cache = null
    }

    constructor(value: SimpleColorFilter) {
        params = UploadParams<Any?>()
        cache = value
    }

    /**
     * The factory receives the class and the type list; its results are cached per class.
     */
    constructor(factory: Function2<Any?, Any?, Any?>) {
        params = factory
        cache = ClassValueCache<Any?>()
    }

    /**
     * Returns the static value held by this instance.
     */
    open fun provide(params: UploadParams<*>): Any? {
        // Ignores its argument; overrides can read the fields that fetchData has just written.
        return cache as SimpleColorFilter?
    }

    /**
     * Returns the cached result for the given class and types, computing it
     * with the factory on the first request.
     */
    override fun get(key: KClass<*>, types: ArrayList<KType>): Result<CachedValue?> {
        // A soft reference can be cleared by the garbage collector, so the per-class CacheEntry
        // may disappear and be rebuilt empty.
        val softEntry = (cache as ClassValueCache<*>).get(key.java) as SoftEntry<Any?>
        var value = softEntry.reference.get()
        // Checks again inside the lock so that two threads that both saw null create only one
        // CacheEntry.
        if (value == null) {
            synchronized(softEntry) {
                value = softEntry.reference.get()
                if (value == null) {
                    value = CacheEntry<CachedValue?>()
                    softEntry.reference = SoftReference(value)
                }
            }
        }
        val entry = value as CacheEntry<CachedValue?>
        // Results are keyed by the whole type list, so the same class with different type
        // arguments gets separate entries.
        val keys = types.map { TypeKey(it) }
        // runCatching stores a thrown exception as a failed Result, so a failing factory is not
        // retried for that key while the entry lives.
        return entry.results.getOrPut(keys) {
            runCatching { (params as Function2<Any?, Any?, Any?>).invoke(key, types) as CachedValue? }
        }
    }

    override fun startScheduling() {
        // Valid only for the seven-argument constructor; reads the delay from the config and
        // passes the config to scheduleSafe.
        val executor = params as ScheduledThreadPoolExecutor
        val config = cache as UploadConfig
        val delay = config.delayMs
        val unit = TimeUnit.MILLISECONDS
        ExecutorUtils.scheduleSafe(executor, "Data upload", delay, config)
    }

    /**
     * Fills the shared parameters and returns the held value.
     */
    open fun fetchData(
        xStart: Float,
        yStart: Float,
        startTag: Any?,
        endTag: Any?,
        width: Float,
        height: Float,
        scale: Float
    ): Any? {
        // Writes into the single UploadParams this instance owns, so each call overwrites the
        // values from the previous call.
        val uploadParams = params as UploadParams<Any?>
        uploadParams.xStart = xStart
        uploadParams.yStart = yStart
        uploadParams.startTag = startTag
        uploadParams.endTag = endTag
        uploadParams.width = width
        uploadParams.height = height
        uploadParams.scale = scale

        return provide(uploadParams)

    }
}
