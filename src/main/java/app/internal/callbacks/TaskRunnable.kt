/*
 * Runs one of several unrelated jobs picked by kind, and casts first and second to whatever that
 * branch needs. Kind 0 scrolls the codeword scroll view to the fragment's initial scroll offset.
 * Kind 1 installs an event interceptor on a component of the measurement service. Kind 2 sends the
 * measurementEnabled setting over a service connection and logs when the service is absent or the
 * remote call fails. Kind 3 queues a runnable on a manager's list. Any other kind invokes a
 * reflected stop method with first as the receiver.
 */
package app.internal.callbacks

import android.os.RemoteException
import android.util.Log
import app.flow.CodewordBinding
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.E2_2
import com.google.android.gms.measurement.internal.O0_2
import com.google.android.gms.measurement.internal.l3_2
import com.google.android.gms.measurement.internal.u3_2
import com.google.android.gms.measurement.internal.y2_2
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    // Stores the two arguments in reverse order
    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) : this(kind, second, first)

    /**
     * Always builds kind 3, with target first and task second; owner is not stored.
     */
    constructor(owner: E2_2?, target: l3_2?, task: Runnable?) : this(3, target, task)

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = first as CodewordFragment
                val scrollOffset = fragment.initialScrollOffset()
                if (scrollOffset != null) {
                    (second as CodewordBinding).scrollView.scrollTo(0, scrollOffset.toInt())
                }
            }
            1 -> {
                val component = (second as AppMeasurementDynamiteService).a.m
                O0_2.k(component)
                val interceptor = first as A2.k_2?
                component.r()
                component.s()
                val current = component.d
                // The comparison is by identity; e5.n_2.i gets the message and whether no
                // interceptor was set yet.
                if (interceptor !== current) {
                    e5.n_2.i("EventInterceptor already set.", current == null)
                }
                // The new interceptor replaces the current one in every case, even when it is
                // null.
                component.d = interceptor
            }
            2 -> {
                val connection = second as y2_2
                val service = connection.d
                val host = connection.a as O0_2
                if (service == null) {
                    val logger = host.f
                    O0_2.l(logger)
                    logger.f.a("Failed to send measurementEnabled to service")
                } else {
                    try {
                        service.s(first as u3_2?)
                        // E runs only after s returns normally; a RemoteException skips it and is
                        // logged instead.
                        connection.E()
                    } catch (e: RemoteException) {
                        val logger = host.f
                        O0_2.l(logger)
                        logger.f.b(e, "Failed to send measurementEnabled to the service")
                    }
                }
            }
            3 -> {
                val manager = first as l3_2
                manager.A()
                val task = second as Runnable?
                manager.b().r()
                if (manager.p == null) {
                    // The list is created lazily, so the first queued task allocates it.
                    manager.p = ArrayList()
                }
                // task is nullable, so a null runnable is queued as well.
                manager.p.add(task)
                manager.q()
            }
            else -> {
                // Stops the activity through reflection; genuine stop failures are rethrown
                try {
                    val method = t0.d_2.d
                    // When d exists it is called with the extra reason string; otherwise e is
                    // called with only the receiver, second and false.
                    if (method != null) {
                        method.invoke(first, second, false, "AppCompat recreation")
                    } else {
                        t0.d_2.e.invoke(first, second, false)
                    }
                } catch (e: RuntimeException) {
                    val message = e.message
                    // Only an exact RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions end here without logging, because the
                    // Throwable branch below handles only non-runtime errors.
                    if (e.javaClass == RuntimeException::class.java && message != null && message.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (th: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                }
            }
        }
    }
}
