package schedulers

import java.util.concurrent.Executor

/** Where review tasks run: on the calling (main) thread, so their callbacks may touch the screen. */
object ReviewDispatchers {
    fun scheduler(): Executor = Executor { it.run() }
}
