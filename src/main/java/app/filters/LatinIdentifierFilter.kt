/*
 * Removes from inserted text each character other than a Latin letter, digit, underscore or
 * hyphen, and returns null when nothing was removed so the source is accepted as typed.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Допускает только латинские буквы, цифры, "_" и "-".
 */
class LatinIdentifierFilter : InputFilter {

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
            // Each character is matched on its own, and the anchored starred class matches it only
            // when it is in the set; for example, "a_é" loses "é" and becomes "a_".
            if (latinPattern.matches(input = source?.getOrNull(char).toString()).not()) {
                val substitute = when (val it = source?.getOrNull(char)) {
                    null -> ""
                    else -> it.toString()
                }
                result = result.replace(oldValue = substitute, newValue = "")
            }
        }

        if (source?.length == result.length)
            return null

        return result
    }

    private companion object {

        val latinPattern =
            Regex(pattern = "^[1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-]*\$")
    }
}
