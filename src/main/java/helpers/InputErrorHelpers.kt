package helpers

import com.google.android.material.textfield.TextInputLayout

/** Clears the field's error and the room it takes. */
fun TextInputLayout.noError() {
    error = null
    isErrorEnabled = false
}
