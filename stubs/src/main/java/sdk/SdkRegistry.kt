// Stand-in for the Datadog Android SDK 1.x entry object com.datadog.android.Datadog and its SdkCore
// interface (dd-sdk-android, not served by any registry), under the renamed package the project
// uses. It records locally: the registered core and the user info are kept in memory.
package sdk

import java.util.concurrent.atomic.AtomicBoolean

interface SdkCore {
    fun enable()
}

object SdkRegistry {
    val initialized = AtomicBoolean(false)

    /** The lowest Android log priority the SDK writes to logcat; the default keeps it quiet. */
    @Volatile
    var libraryVerbosity = Int.MAX_VALUE

    /** A core that does nothing until initialisation registers the real one. */
    @Volatile
    var globalCore: SdkCore = object : SdkCore {
        override fun enable() = Unit
    }

    @Volatile
    var userId: String? = null
        private set
    @Volatile
    var userName: String? = null
        private set
    @Volatile
    var userEmail: String? = null
        private set

    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null) {
        userId = id
        userName = name
        userEmail = email
    }
}
