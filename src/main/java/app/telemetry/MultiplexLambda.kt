/*
 * Lets one class stand for three actions: target 0 reads CrashEventHandler.ready, target 1 returns
 * the ServiceHolder provider's provide() result, and any other value calls b() on the receiver and
 * returns Unit.
 */
package app.telemetry

import app.service.ServiceHolder
import app.service.ServiceProvider
import kotlin.jvm.internal.Lambda

// Runs one of several actions on the receiver, selected by target.
class MultiplexLambda(@JvmField val target: Int, @JvmField val receiver: Any) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (target) {
            0 -> (receiver as CrashEventHandler).ready.get()
            1 -> ((receiver as ServiceHolder).provider.value as ServiceProvider).provide()
            else -> {
                (receiver as d.s_2).b()
                Unit
            }
        }
    }
}
