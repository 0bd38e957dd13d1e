// Stand-in for the theme lookup of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), as its background views call it (core/widget/CBRBackgroundView.kt,
// CBRBackgroundConstraintLayout.kt, CBRCameraBackgroundView.kt) and its alert dialog builder.
// The stand-in SDK launches no screen of its own, so no theme is current: getTheme() answers
// null and the views keep their styled background (and the dialogs their own).
package ru.fendatia.cbr.internal.core.presentation.helper

import android.view.View
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTheme
import ru.fendatia.cbr.internal.core.common.CBRContextUtils

object CBRThemeResolver {

    fun getTheme(): CBRTheme? = null

    /** The theme's colour for the element (ARGB), or null when the theme sets none; one set for both modes. */
    fun getColor(theme: CBRTheme, element: CBRColorElement, isDarkMode: Boolean): Long? {
        val color = when (element) {
            CBRColorElement.BACKGROUND_COMMON -> theme.colorValues.backgroundCommon
            CBRColorElement.CAMERA_BACKGROUND -> theme.colorValues.cameraBackground
            CBRColorElement.ALERT_TINT -> theme.colorValues.alertTint
        }
        return color?.color?.toLong()
    }

    fun isDarkMode(view: View): Boolean = CBRContextUtils.isDarkMode(view.resources.configuration)
}
