package common

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.helpers.showDialog

/** A message dialog with one button that closes it. */
fun Fragment.showAlertDialog(@StringRes titleId: Int, @StringRes messageId: Int, @StringRes buttonId: Int) {
    showDialog(titleId = titleId, messageId = messageId, positiveButtonId = buttonId)
}
