package navargs

import android.os.Bundle

/**
 * Whether bundle holds key, read with the class loader of the args class (so its Parcelable and
 * Serializable values can be read back).
 */
fun hasArgument(bundle: Bundle, argsClass: Class<*>, key: String): Boolean {
    bundle.classLoader = argsClass.classLoader
    return bundle.containsKey(key)
}
