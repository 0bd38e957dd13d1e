package app.account.util

import android.content.Context

/**
 * Drops null values, blank strings and empty lists; values of any other type are kept.
 */
fun Map<*, *>.removeEmptyValues(): Map<*, *> =
    filterValues { it != null }
        .filterValues { it !is String || it.isNotBlank() }
        .filterValues { it !is List<*> || it.isNotEmpty() }

fun getInstallerPackageName2(context: Context): String {
    // Exceptions and a null installer both become "unknown".
    return runCatching {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).initiatingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }.getOrNull() ?: "unknown"
}
