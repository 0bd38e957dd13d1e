/*
 * Builds Material alert dialogs whose background is tinted with the theme's ALERT_TINT color,
 * chosen for light or dark mode from the context's configuration, just before the dialog is
 * created.
 */
package ru.fendatia.cbr.core.widget

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.graphics.PorterDuff
import androidx.appcompat.app.AlertDialog
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.internal.core.common.CBRContextUtils
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

class CBRAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    override fun create(): AlertDialog {
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            val color = CBRThemeResolver.getColor(
                theme,
                CBRColorElement.ALERT_TINT,
                CBRContextUtils.isDarkMode(context.resources.configuration),
            )
            if (color != null) {
                // SRC_ATOP keeps the drawable's shape and alpha and paints the tint over it.
                // Tinting must happen before super.create() so the dialog is built with the tinted
                // drawable.
                background?.setTintMode(PorterDuff.Mode.SRC_ATOP)
                background?.setTint(color.toInt())
            }
        }
        return super.create()
    }
}
