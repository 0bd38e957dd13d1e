package app.ui.input

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/** Shows the string [res] as the field's error. */
fun TextInputLayout.setErrorRes(@StringRes res: Int) {
    error = context.getString(res)
}

/** Clears the field's error. */
fun TextInputLayout.resetErrorState() {
    error = null
}
