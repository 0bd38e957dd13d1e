package app.review.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import kotlin.lazy

object Dispatchers {

    init {
        // A single-thread executor holder is created but not kept.
        lazy {
            Executors.newFixedThreadPool(1)
        }
    }

    /**
     * The main-looper handler is created on first use, then shared by every posted listener call.
     */
    val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }
}
