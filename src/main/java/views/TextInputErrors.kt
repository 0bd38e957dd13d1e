package views

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/** Shows [errorRes] as the layout's error text (setting an error also enables it). */
fun TextInputLayout.showError(@StringRes errorRes: Int) {
    error = context.getString(errorRes)
}
