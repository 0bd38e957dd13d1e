package app.util

import android.content.res.Resources
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's own helpers that its presenters and views call. */
object UiHelpers {
    /** Runs [block] on the main thread (view-state updates from presenter coroutines) and returns its result. */
    @JvmStatic
    suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T = AppUtils.withMainContext(block)

    /** [dp] density-independent pixels in pixels of [resources], plus [extra] pixels. */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int, extra: Int): Int = (dp * resources.displayMetrics.density).roundToInt() + extra
}
