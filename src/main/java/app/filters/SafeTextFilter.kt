/*
 * Cleans inserted text in one pass over start until end. Angle characters are swapped for a double
 * quote, and any other character missing from the allowed text is dropped. Because the angle test
 * comes first, those characters are never dropped.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Очистка строки от недопустимых символов.
 * Угловые скобки и кавычки «» заменяются на ".
 * Допустимые символы ищутся в тексте шаблона, а не сопоставляются как регулярное выражение.
 */
class SafeTextFilter : InputFilter {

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
            if (anglePattern.containsMatchIn(input = source?.getOrNull(char).toString())) {
                val substitute = when (val it = source?.getOrNull(char)) {
                    null -> ""
                    else -> it.toString()
                }
                // Replace works on the whole string, so every occurrence of the character is
                // converted, not only the one at this index.
                result = result.replace(oldValue = substitute, newValue = "\"")
            }

            else if (disallowedPattern.pattern.contains(source?.getOrNull(char).toString()).not()) {
                val substitute = when (val it = source?.getOrNull(char)) {
                    null -> ""
                    else -> it.toString()
                }
                result = result.replace(oldValue = substitute, newValue = "")
            }
        }

        // Swapping keeps the length, so equal lengths alone do not prove the text is unchanged.
        // For example, "a<b" becomes a"b, still three characters long, and it is returned only
        // because the source contains "<".
        if (source != null && source.length == result.length)
            if (anglePattern.containsMatchIn(input = source).not())
                return null

        return result
    }

    private companion object {

        val disallowedPattern = Regex(pattern = "[^1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZабвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ №!\"#\$%&`()*+,-./:;=?@\\]\\[^_'{|}~]")

        val anglePattern = Regex(pattern = "[<>«»]")
    }
}
