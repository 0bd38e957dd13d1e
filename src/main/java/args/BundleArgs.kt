package args

import android.os.Bundle

/**
 * The first step of a generated fromBundle: the bundle gets the arguments class's loader, so its
 * Parcelable values can be read, and a required key is checked.
 */
object BundleArgs {
    @JvmStatic
    fun hasArgument(bundle: Bundle, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
