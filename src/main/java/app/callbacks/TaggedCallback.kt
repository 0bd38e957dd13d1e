/*
 * Packs several unrelated callbacks into one class: each interface method casts target to the
 * single type that callback needs, and h() also picks its work by tag. The insets listener lays
 * out a tab progress screen. Other methods hand a completer to a result future, release a latch,
 * pass an intent on, report failures under the AppReview log tag, may call h(0L) on a messaging
 * subscriber, and forward fragment results. h() builds a breadcrumb queue over a scope cache file.
 * Calling a method whose expected type does not match target ends in a ClassCastException.
 */
package app.callbacks

import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import app.click.UiEventHandler
import app.dispatch.ConfigCallbackAdapter
import app.review.task.FailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import app.messaging.G_2
import app.messaging.I_2

/**
 * tag only steers h(); every other method ignores it and depends solely on the runtime type of
 * target.
 */
class TaggedCallback(

    val tag: Int,

    val target: Any?

) : k0.b_2.c_2<Any?>,

    FragmentResultListener,

    com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,

    J5.b_2<Any?, Any?>,

    io.sentry.util.f_2.a_2<Any?>,

    J5.g_2<Any?>,

    J5.e_2<Any?>,

    FailureListener
{

    // Builds the instance used by h()'s default branch: tag 6 is neither 4 nor 5, so h() hands
    // this logger on.
    constructor(
        sentryUtil: io.sentry.util.g_2,
        logger: ILogger,
    ) : this(
        tag = 6,
        target = logger
    )


    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: com.google.android.material.internal.ViewUtils.RelativePadding
    ): WindowInsetsCompat {

        val host: TabProgressGroup =
            target as TabProgressGroup

        val resources = host.resources

        val binding = host.binding

        val dimensionPixelSize =
            resources.getDimensionPixelSize(2131165333)

        val insetsImpl = insets

        // The next button sits a fixed dimension above the bottom inset selected by 519. For
        // example, a 48 px dimension and a 96 px inset give a 144 px bottom margin.
        val bottomMargin =
            dimensionPixelSize + insetsImpl.getInsets(519).bottom

        val btnNext = host.btnNext

        val params =
            btnNext.layoutParams as ViewGroup.MarginLayoutParams

        params.bottomMargin = bottomMargin

        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        btnNext.layoutParams = params

        // The button bar padding and the content margin both follow only the bottom inset selected
        // by 8, with no added dimension.
        val bottomInset = insetsImpl.getInsets(8).bottom

        val buttonBar = binding.buttonBar as ButtonBar

        buttonBar.setPadding(
            buttonBar.paddingLeft,
            buttonBar.paddingTop,
            buttonBar.paddingRight,
            bottomInset
        )

        val content = binding.content

        val contentParams =
            content.layoutParams as ViewGroup.MarginLayoutParams

        contentParams.bottomMargin = bottomInset

        content.layoutParams = contentParams

        // The received insets are returned as they are, so this listener does not consume them.
        return insets
    }

    // The future keeps the completer so it can be completed later; the returned text names the
    // future by its hash code.
    override fun e(completer: k0.b_2.a_2<Any?>): Any {

        val future: PaymentConfirmation.ResultFuture =
            target as PaymentConfirmation.ResultFuture

        future.completer = completer

        return "SettableFuture hashCode: " + future.hashCode()
    }


    override fun h(): Any? {

        // Tag 4 returns target unchanged as a nullable String, tag 5 builds the breadcrumb queue,
        // and every other tag goes to io.sentry.util.g_2.b with a class name and the logger.
        return when (tag) {

            4 -> {

                target as String?

            }

            5 -> {

                val cacheObserver =
                    target as io.sentry.cache.i_2

                val options: SentryOptions =
                    cacheObserver.a

                val cacheDir: File? = io.sentry.cache.c_2.b(
                    options,
                    ".scope-cache"
                )

                // Without a cache directory nothing can be stored, so after an INFO log h()
                // returns a new a_2 built without any file.
                if (cacheDir == null) {

                    options.logger.g(
                        SentryLevel.INFO,
                        "Cache dir is not set, cannot store in scope cache"
                    )

                    io.sentry.cache.tape.a_2<Any?>()

                } else {

                    val breadcrumbsFile: File =
                        File(cacheDir, "breadcrumbs.json")

                    // Opening and constructing happen in one try, so an IOException from either
                    // step leads to the recreate-once path below.
                    val queueFile: io.sentry.cache.tape.d_2 = try {

                        val maxBreadcrumbs: Int =
                            options.maxBreadcrumbs

                        val randomAccessFile =
                            io.sentry.cache.tape.d_2.j(breadcrumbsFile)

                        try {

                            io.sentry.cache.tape.d_2(
                                breadcrumbsFile,
                                randomAccessFile,
                                maxBreadcrumbs
                            )

                        } catch (e: Throwable) {

                            // Closing before rethrowing keeps the opened file handle from leaking
                            // when the constructor fails. The exception then reaches the
                            // IOException handler below, or leaves h() if it is of another type.
                            randomAccessFile.close()

                            throw e
                        }

                    } catch (iOException: IOException) {

                        // A broken queue file is deleted and created once more
                        try {

                            breadcrumbsFile.delete()

                            val maxBreadcrumbs =
                                options.maxBreadcrumbs

                            val randomAccessFile =
                                io.sentry.cache.tape.d_2.j(breadcrumbsFile)

                            try {

                                io.sentry.cache.tape.d_2(
                                    breadcrumbsFile,
                                    randomAccessFile,
                                    maxBreadcrumbs
                                )

                            } catch (e: Throwable) {

                                randomAccessFile.close()

                                throw e
                            }

                        } catch (e2: IOException) {

                            // A second IOException ends h() early with an a_2 built without a
                            // file, so breadcrumbs.json is not used in this case.
                            options.logger.d(
                                SentryLevel.ERROR,
                                "Failed to create breadcrumbs queue",
                                e2
                            )

                            return io.sentry.cache.tape.a_2<Any?>()
                        }
                    }

                    // The queue is wrapped together with an adapter over the same cache observer,
                    // and this becomes the value of h().
                    io.sentry.cache.tape.b_2(
                        queueFile,
                        ConfigCallbackAdapter(cacheObserver)
                    )
                }
            }

            else -> {

                io.sentry.util.g_2.b(

                    "androidx.core.app.FrameMetricsAggregator",

                    target as ILogger?
                )
            }
        }
    }


    override fun b(task: Task<Any?>): Any? {

        val latch = target as CountDownLatch

        // Counting down releases threads awaiting this latch once the count reaches zero; the
        // task's outcome is not examined.
        latch.countDown()

        return null
    }

    // Hands target, which may be null, to I_2.b whatever the task's outcome.
    override fun onComplete(task: Task<Any?>) {

        val intent: Intent? =
            target as Intent?

        I_2.b(
            intent
        )

    }

    override fun onFailure(e: Throwable) {

        (target as UiEventHandler).invoke(
            e
        )

        timber.log.Timber.tag(
            "AppReview"
        )

        timber.log.Timber.e(
            e
        )

    }


    override fun onSuccess(
        result: Any?
    ) {

        val firebaseMessaging: FirebaseMessaging =
            target as FirebaseMessaging

        // When f.b() is false nothing happens, and result is not even cast.
        if (!firebaseMessaging.f.b()) {

            return
        }

        val subscriber: G_2 =
            result as G_2

        if (subscriber.h.a() != null) {

            val syncing: Boolean

            // g is read while holding the subscriber's monitor, so the read sees writes made under
            // the same lock. h(0L) runs outside the lock, and only when g was false.
            synchronized(subscriber) {

                syncing = subscriber.g
            }

            if (!syncing) {

                subscriber.h(0L)
            }
        }

    }


    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {

        // Forwards the key and bundle to the static Yh, with target as the receiver argument.
        ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2.Yh(
            target as ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2,
            requestKey,
            bundle
        )
    }

}
