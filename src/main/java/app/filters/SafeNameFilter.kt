/*
 * Drops from inserted text each character that is not a Latin or Cyrillic letter, a digit, a
 * space, an underscore, a dot or a hyphen; for example, "ab#c" becomes "abc".
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Удаляет все символы, кроме букв, цифр, пробела и "_", ".", "-".
 */
class SafeNameFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var result = source.toString()

        for (char in start until end) {
            if (namePattern.matches(input = source?.getOrNull(char).toString()).not()) {
                val substitute = when (val it = source?.getOrNull(char)) {
                    null -> ""
                    else -> it.toString()
                }
                result = result.replace(oldValue = substitute, newValue = "")
            }
        }

        // Equal lengths mean that no character was removed, so null accepts the original source.
        if (source?.length == result.length)
            return null

        return result
    }

    private companion object {

        val namePattern = Regex(pattern = "^[a-zA-Zа-яА-ЯёЁ0-9 _.-]*\$")
    }
}
