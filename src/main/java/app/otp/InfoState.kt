package app.otp

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.helpers.showSnackbarWithDefaults

/**
 * Shows a screen's info state (a title with its icon) as a snackbar under the screen's toolbar;
 * with no toolbar it shows at the top of the screen.
 */
fun Fragment.showInfoState(@StringRes title: Int, @DrawableRes iconRes: Int, toolbar: View?) {
    showSnackbarWithDefaults(messageRes = title, iconRes = iconRes, anchorView = toolbar)
}
