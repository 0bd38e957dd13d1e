/*
 * Before each text change, sets the shared pastedFlag to whether the change looks like pasting a
 * phone number into an empty field; every other change resets it to false.
 */
package app.ui.helpers

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.jvm.internal.Ref

class PastedPhoneDetector(
    private val pastedFlag: Ref.BooleanRef,
    private val phoneUtil: PhoneNumberUtil,
    private val clipboard: ClipboardManager?
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        var isPasted = false

        // At least ten characters must be net added to a null or blank field, e.g. count 0 and
        // after 12; then the first clipboard item's text must yield a number.
        if (after - count >= 10 && s.isNullOrBlank()) {
            val clipText = clipboard?.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            val phoneNumber = phoneUtil.parseWithCountryPrefix(clipText)

            isPasted = phoneNumber != null
        }

        pastedFlag.element = isPasted
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
