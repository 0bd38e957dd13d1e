package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** The app's own helpers that its presenters and views call. */
object UiHelpers {
    /** [dp] density-independent pixels in pixels of [resources], plus [extra] pixels. */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int, extra: Int): Int = (dp * resources.displayMetrics.density).roundToInt() + extra
}
