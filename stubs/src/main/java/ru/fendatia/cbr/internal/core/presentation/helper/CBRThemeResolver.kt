// Stand-in for the theme lookup of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), as its background views call it (core/widget/CBRBackgroundView.kt,
// CBRBackgroundConstraintLayout.kt, CBRCameraBackgroundView.kt). The stand-in SDK launches no
// screen of its own, so no theme is current: getTheme() answers null and the views keep their
// styled background.
package ru.fendatia.cbr.internal.core.presentation.helper

import android.content.res.Configuration
import android.view.View
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTheme

object CBRThemeResolver {

    fun getTheme(): CBRTheme? = null

    /** The theme's colour for the element (ARGB), or null when the theme sets none; one set for both modes. */
    fun getColor(theme: CBRTheme, element: CBRColorElement, isDarkMode: Boolean): Long? {
        val color = when (element) {
            CBRColorElement.BACKGROUND_COMMON -> theme.colorValues.backgroundCommon
            CBRColorElement.CAMERA_BACKGROUND -> theme.colorValues.cameraBackground
        }
        return color?.color?.toLong()
    }

    fun isDarkMode(view: View): Boolean =
        (view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
