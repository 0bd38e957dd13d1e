/*
 * Acts as a zero-argument function so one class can back several lazy initializers, each returning
 * a different type as Any?.
 */
package app.di

import android.graphics.Matrix
import app.ralrefen.KycRouter
import app.storage.ItemHandler
import app.valuepair.LazyPair
import app.valuepair.ValuePair
import org.koin.core.component.get

// Shared initializer; kind selects which computation runs on target.
class LazyInitAction(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The host is a KoinComponent, so get resolves KycRouter through it.
        0 -> (target as CbrSdkHost).get<KycRouter>()
        1 -> "Delete id's from storage " + (target as String)
        2 -> {
            (target as ItemHandler).action.perform()
            Unit
        }
        3 -> {
            val pair = target as LazyPair
            ValuePair(pair.valueBox.value, pair.valueCache.value)
        }
        else -> {
            // Any kind outside 0 to 3 returns a new matrix prescaled by the target's c and d
            // values.
            val matrix = Matrix()
            val config = (target as io.sentry.android.replay.screenshot.b_2).d
            matrix.preScale(config.c, config.d)
            matrix
        }
    }
}
