/*
 * Reformats a phone field on every text change and reports the text with a validity flag through
 * onResult. Text starting with a plus is parsed in international form and, if valid, rewritten to
 * the international format. A parse failure is checked against the clipboard to recognise a pasted
 * number. Text without a plus gets "+" or "+7" put in front when numeric or when validFlag is set;
 * validFlag is only read here.
 */
package app.ui.helpers

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.jvm.internal.Ref

class PhoneFormatWatcher(
    private val editText: EditText,
    private val validFlag: Ref.BooleanRef,
    private val allowPlusSeven: Boolean,
    private val onResult: (String, Boolean) -> Unit,
    private val phoneUtil: PhoneNumberUtil,
    private val clipboard: ClipboardManager?
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // A null s takes the no-plus branch.
        val startsWithPlus = s?.startsWith("+") ?: false

        val allowSeven = allowPlusSeven
        val result = onResult
        val field = editText
        val util = phoneUtil

        if (startsWithPlus) {
            // With a null region, parsing succeeds only for a plus followed by a country code and
            // number, so a lone "+" fails.
            val parsed = runCatching {
                util.parse(s.toString(), null)
            }

            if (parsed.isSuccess) {
                val phoneNumber = parsed.getOrThrow()
                if (util.isValidPhoneNumber(phoneNumber)) {
                    val formattedPhone = util.format(
                        phoneNumber,
                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    )

                    // The text is swapped only when it differs from the formatted form, and the
                    // cursor then goes to its end.
                    if (s.toString() != formattedPhone) {
                        field.editableText.clear()
                        field.editableText.insert(0, formattedPhone)
                        field.setSelection(formattedPhone.length)
                    }
                    // A valid number is reported as the formatted text with true, even when no
                    // rewrite was needed.
                    result.invoke(formattedPhone, true)
                } else {
                    result.invoke(s.toString(), false)
                }
            }

            if (parsed.isFailure) {
                clipboard?.let {
                    val clipData = it.primaryClip?.getItemAt(0)?.text
                    val filter = "[^\\d]"
                    // Only digits are compared: the field text and the first clipboard item are
                    // both stripped of everything else, and the field digits must contain the
                    // clipboard digits as a run.
                    val numEdit = s.toString().replace(filter.toRegex(), "")
                    val numClip = clipData?.replace(filter.toRegex(), "")

                    // A match is treated as a paste, so the clipboard text, not the field text, is
                    // parsed with a country prefix.
                    if (numEdit.contains(numClip.toString())) {
                        val phoneNumber =
                            util.parseWithCountryPrefix(
                                it.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                            )

                        if (phoneNumber == null) {
                            result.invoke(s.toString(), false)
                            return
                        }
                        // A valid pasted number replaces the whole field with its international
                        // form and returns without calling onResult.
                        if (app.util.AppUtils.isValid(util, phoneNumber)) {
                            field.editableText?.replace(
                                0,
                                field.editableText.length,
                                util.format(
                                    phoneNumber,
                                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                                )
                            )
                            return
                        } else {
                            result.invoke(s.toString(), false)
                            return
                        }
                    } else if (allowSeven && before == 0 && s.toString() == "+") {
                        // Reached only for the exact text "+" typed as a pure insertion (before 0)
                        // with allowPlusSeven set; it becomes "+7".
                        field.editableText.replace(0, field.editableText.length, "+7")
                    } else {
                        result.invoke(s.toString(), false)
                    }
                }
                    ?: if (allowSeven && before == 0 && s.toString() == "+") {
                        // Runs only when clipboard is null: the same "+" to "+7" rule, otherwise
                        // an invalid report.
                        field.editableText.replace(0, field.editableText.length, "+7")
                    } else {
                        result.invoke(s.toString(), false)
                    }
            }

        } else {
            // Plain numbers such as "912" parse; text with letters or empty text gives null.
            val input = s?.toString()?.toBigDecimalOrNull()

            if (input != null || validFlag.element) {
                // With allowPlusSeven and a pure insertion, "+7" goes in front, e.g. "9" becomes
                // "+79", while a lone "7" or "8" becomes just "+7".
                if (allowSeven && before == 0) {
                    if (s.toString() != "7" && s.toString() != "8") {
                        field.editableText.insert(0, "+7")
                    } else {
                        field.editableText.replace(0, field.editableText.length, "+7")
                    }
                } else {
                    // Otherwise only "+" is prepended, e.g. "44" becomes "+44".
                    field.editableText.insert(0, "+")
                }
            } else {
                // Non-numeric text with validFlag unset is reported as invalid, with no edits.
                result.invoke(s.toString(), false)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
