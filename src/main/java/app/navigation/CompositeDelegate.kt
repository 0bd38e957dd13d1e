/*
 * Packs several unrelated roles into one class whose untyped slots key, argsSupplier and args are
 * cast when used. transcode picks a transcoder by drawable type, and toString renders a deep-link
 * request when kind is 4. get assembles an UploadScheduler from three providers, and value builds
 * destination arguments by reflection and caches them in args. Callers must fill the slots with
 * the types the member they use expects, or its casts throw ClassCastException.
 */
package app.navigation

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import app.animated.AnimatedDrawableTranscoder
import app.animation.AnimatedDrawable
import app.args.DestinationArgs
import app.args.EventsProvider
import app.bitmap.BitmapRecycler
import app.config.DateFormatter
import app.inject.ValueProvider
import app.options.TranscodeOptions
import app.provider.InstanceProvider
import app.resource.BitmapResourceFactory
import app.scheduling.UploadScheduler
import app.support.TaskSupplier
import app.transcode.BitmapTranscoder
import app.transcode.Transcoder
import com.bumptech.glide.load.engine.Resource
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import java.lang.reflect.Method
import kotlin.reflect.KClass

// One holder serving several roles; each constructor fills the fields for one of them.
class CompositeDelegate private constructor(
    val kind: Int,
    var key: Any?,
    var argsSupplier: Any?,
    var args: Any?,
) : ValueProvider<Any>,
    Lazy<Any>,
    Transcoder<Any?, Any?> {

    /**
     * Sets kind 2 and leaves every slot null, so any member that casts a slot fails until the
     * slots are assigned.
     */
    constructor() : this(2, null, null, null)

    /**
     * The kind comes last here but first in the primary constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Sets kind 3: key holds the args class, argsSupplier the bundle lambda, and args stays null
     * until value is first read.
     */
    constructor(argsClass: KClass<*>, bundleSupplier: () -> Bundle) : this(3, argsClass, bundleSupplier, null)

    override fun transcode(
        resource: Resource<*>,
        options: TranscodeOptions,
    ): Resource<*>? {
        // A BitmapDrawable has its bitmap wrapped with key as recycler and passed to the
        // BitmapTranscoder in argsSupplier. An AnimatedDrawable passes the original resource to
        // the transcoder in args, and any other type yields null.
        val raw = resource.get()
        return when (raw) {
            is BitmapDrawable -> {
                val bitmapTranscoder = (argsSupplier as BitmapTranscoder)
                val bmp = raw.bitmap
                val result = BitmapResourceFactory.create(key as BitmapRecycler, bmp)
                bitmapTranscoder.transcode(result, options)
            }
            is AnimatedDrawable -> {
                (args as AnimatedDrawableTranscoder).transcode(resource, options)
            }
            else -> null
        }
    }

    override fun toString(): String =
        when (kind) {
            // Reads key as the Uri, argsSupplier as the action and args as the mimetype, and omits
            // any that is null; with only a uri set the output is "NavDeepLinkRequest{ uri=<uri>
            // }".
            4 -> {
                val mimetype = args as String?
                val action = argsSupplier as String?
                val uri = key as Uri?
                val builder = StringBuilder("NavDeepLinkRequest{")
                with(builder) {
                    uri?.let { append(" uri=$it") }
                    action?.let { append(" action=$it") }
                    mimetype?.let { append(" mimetype=$it") }
                    append(" }")
                }
                builder.toString()
            }
            else -> super.toString()
        }

    /**
     * Each slot is a provider queried at call time, so every call builds a new UploadScheduler.
     */
    override fun get(): Any {
        val ctx = (key as InstanceProvider).get() as Context
        val task = (argsSupplier as InstanceProvider).get() as TaskSupplier
        val cb = (args as DateFormatter).get() as SchedulerConfig
        return UploadScheduler(ctx, task, cb)
    }

    // Builds the args once through the class's static fromBundle method, caching the looked-up method.
    override val value: Any
        get() {
            var v: DestinationArgs? = args as DestinationArgs?
            if (v == null) {
                val b = key as KClass<*>
                @Suppress("UNCHECKED_CAST")
                val c = argsSupplier as () -> Bundle
                // The bundle lambda runs only on the first read, because args is filled afterward.
                val a = c()
                val cache = EventsProvider.fromBundleCache
                // The shared cache keeps the method per args class, so getMethod runs once per
                // class.
                var d = cache[b] as Method?
                if (d == null) {
                    d = b.java.getMethod("fromBundle", *EventsProvider.fromBundleSignature)
                    cache.put(b, d)
                }
                // A null receiver invokes the static method, with the bundle as its only argument.
                val e = d.invoke(null, a)
                val f = e as DestinationArgs
                v = f
                args = v
            }
            return v!!
        }

    /**
     * Both branches test args, so this is true once value has run or a constructor supplied args.
     */
    override fun isInitialized(): Boolean =
        when (kind) {
            4 -> args != null
            else -> args != null
        }
}
