package com.google.android.gms.internal.mlkit_common

import android.content.res.Resources
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's own helpers that its presenters and views call under this name. */
object z_2 {
    /** Runs [block] on the main thread (view-state updates from presenter coroutines) and returns its result. */
    @JvmStatic
    suspend fun <T> o(block: suspend CoroutineScope.() -> T): T = app.util4.AppUtils.withMainContext(block)

    /** [dp] density-independent pixels in pixels of [resources], plus [extra] pixels. */
    @JvmStatic
    fun i(resources: Resources, dp: Int, extra: Int): Int = (dp * resources.displayMetrics.density).roundToInt() + extra
}
