/*
 * On API 24 and above, subtracts the time since process start from the current nanoTime, so 2000
 * ms since start subtracts 2000000000 ns; older versions fall back to
 * CrashEventHandler.startNanos.
 */
package app.telemetry

import android.os.Build
import android.os.Process
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

// Estimates the process start time on the System.nanoTime() clock.
internal class BootTimeSupplier(arity: Int) : Lambda<Long>(arity), () -> Long {
    override fun invoke(): Long = if (Build.VERSION.SDK_INT >= 24) {
        val bootTimeMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(bootTimeMs)
    } else {
        CrashEventHandler.startNanos
    }
}
