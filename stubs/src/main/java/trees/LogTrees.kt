// Stand-in for the log-tree registry the Datadog Android SDK 1.x plants its logger into (a Timber
// style forest; dd-sdk-android is not served by any registry), under the renamed package the
// project uses.
package trees

import logs.SdkLogger

class LoggerTree(val logger: SdkLogger) {
    fun log(priority: Int, message: String, throwable: Throwable?) = logger.log(priority, message, throwable)
}

object LogTrees {
    val forest: MutableList<LoggerTree> = java.util.concurrent.CopyOnWriteArrayList()

    fun plant(tree: LoggerTree) {
        forest.add(tree)
    }
}
