// Stand-in for a context helper of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), with what core/widget/CBRAlertDialogBuilder.kt calls.
package ru.fendatia.cbr.internal.core.common

import android.content.res.Configuration

object CBRContextUtils {

    /** True when the configuration is in night mode. */
    fun isDarkMode(configuration: Configuration): Boolean =
        (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
