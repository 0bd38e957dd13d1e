// Stand-in: the in-app review SDK's task types, which no served package holds; review is never available.
package schedulers

import java.util.concurrent.Executor

/** Where review tasks run: on the calling (main) thread, so their callbacks may touch the screen. */
object ReviewDispatchers {
    fun scheduler(): Executor = Executor { it.run() }
}
