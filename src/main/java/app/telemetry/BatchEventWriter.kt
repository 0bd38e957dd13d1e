/*
 * Serializes telemetry events, appends them to a batch through the supplied writer, then routes
 * each successfully written event by its type. View events are also written to one separate file
 * when its directory exists. Action, resource, error and long-task events pass their name and a
 * derived value to the delegate in J3.a_2.c when that is an R3.a_2. The lock on this instance
 * spans both the batch write and the routing for one event.
 */
package app.telemetry

import Qo.G_2
import com.datadog.android.core.internal.persistence.file.batch.PlainBatchFileReaderWriter
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.v2.api.InternalLogger
import java.io.File
import java.util.Locale
import l4.e_2
import R3.d_2

/**
 * file receives view event bytes only; other event types never touch it.
 */
class BatchEventWriter(

    val serializer: q3.a_2<Any>,

    val fileWriter: PlainBatchFileReaderWriter,

    val logger: InternalLogger,

    val file: File

) : e_2<Any> {


    override fun a(

        writer: f4.a_2,

        element: Any

    ): Boolean {

        val eventBytes: ByteArray? = G_2.l(
            serializer,
            element,
            logger
        )

        // A null result from serialization means nothing is written, and false is returned without
        // taking the lock.
        if (eventBytes == null) {

            return false
        }

        val success: Boolean

        // Holding the lock across both writes keeps two calls on this writer from interleaving
        // them. Routing only happens when the batch write reported success.
        synchronized(this) {

            success = writer.write(

                eventBytes
            )

            if (success) {

                writeRouted(
                    element = element,
                    eventBytes = eventBytes
                )
            }
        }

        return success
    }


    fun writeRouted(
        element: Any,
        eventBytes: ByteArray
    ) {

        if (

            element is ViewEvent

        ) {

            val file =
                    file

            val viewEventsDirectory =
                file.parentFile

            // The view file is written only when its parent is non-null and r3.b_2.b accepts that
            // directory. Otherwise an INFO log for maintainers names the directory, and the event
            // stays only in the batch.
            if (

                viewEventsDirectory !=
                null &&
                r3.b_2.b(
                    viewEventsDirectory
                )
            ) {

                fileWriter.f(
                    file,
                    false,
                    eventBytes
                )

            } else {

                logger.b(
                    InternalLogger
                        .Level.INFO,
                    InternalLogger
                        .Target.MAINTAINER,
                    String.format(
                        Locale.US,
                        "Directory structure %s for writing last view event doesn't exist.",
                        file.parent
                    ),
                    null
                )
            }

        } else if (

            element is ActionEvent

        ) {

            // The value forwarded for an action is d_2.a_2 built from the size of q.e.a, or from 0
            // when q.e or its a is null.
            val nextEventLatencyNanos =
                element
                    .q
                    .e

            forwardToDelegate(
                name = element
                    .g
                    .a,
                data = d_2.a_2(
                    nextEventLatencyNanos?.a
                        ?.size ?: 0
                )
            )

        } else if (

            element is ResourceEvent

        ) {

            forwardToDelegate(
                name = element
                    .g
                    .a,
                data =
                d_2.e_2
            )

        } else if (

            element is ErrorEvent

        ) {

            // Comparing with true means a null r.f is forwarded like false; only r.f == true
            // suppresses forwarding.
            if (

                element
                    .r.f
                !=
                true
            ) {

                forwardToDelegate(
                    name = element
                        .g
                        .a,
                    data =
                    d_2.b_2
                )
            }

        } else if (

            element is LongTaskEvent

        ) {

            // Likewise, only r.c == true selects c_2; false and null both select d_3.
            if (

                element
                    .r.c
                ==
                true
            ) {

                forwardToDelegate(
                    name = element
                        .g
                        .a,
                    data =
                    d_2.c_2
                )

            } else {

                forwardToDelegate(
                    name = element
                        .g
                        .a,
                    data =
                    d_2.d_3
                )
            }
        }
    }

    companion object {

        /**
         * Does nothing unless the delegate in J3.a_2.c is an R3.a_2. It is read on each call, so a
         * delegate set later takes effect.
         */
        @JvmStatic
        fun forwardToDelegate(
            name: String,
            data: d_2
        ) {

            val delegate =
                J3.a_2.c

            if (delegate is R3.a_2) {

                delegate.r(
                    name,
                    data
                )
            }
        }
    }
}
